/*
 * EventBus message posted after the nickname or avatar is updated.
 */
package com.component.commonactivity2.ui.model;

public class UpdateUserNameEvent {
    public int type = 0;

    public UpdateUserNameEvent(int type) {
        this.type = type;
    }
}
