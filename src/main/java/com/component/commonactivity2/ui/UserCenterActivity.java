/*
 * Shows the signed-in user's avatar and nickname and lets the user change both or log out. An
 * avatar change passes through three steps: requestPermissionAndPickImage opens a single-image
 * cropping gallery, onActivityResult chooses the file path and hands it to uploadImage, and the
 * returned image URL goes to updateAvatar, which saves it to PrefsManager and redraws the view.
 * Nickname edits happen in UserActivity, and onResume reloads both avatar and name from
 * PrefsManager, so changes saved elsewhere appear when this screen returns to the front.
 */
package com.component.commonactivity2.ui;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlano.http.api.HostType;
import cn.lorlano.http.bean.BaseMsgBean;
import cn.lorlano.http.bean.login.UploadImageBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.component.commonactivity2.R;
import com.component.commonactivity2.ui.model.UpdateUserNameEvent;
import com.zalravo.baselibrary.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import com.zalravo.baselibrary.widgt.CommonTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiClient;
import unnamed.GlideEngine;
import unnamed.LoadingDialog;
import unnamed.PrefsManager;
import unnamed.ResponseObserver;
import unnamed.Router;
import unnamed.SchedulerTransformer;
import unnamed.ToastUtils;
import unnamed.UploadService;
import unnamed.UserManager;

/**
 * Reachable through ARouter at this path as well as by a direct Intent.
 */
@Route(path = "/common/usercenter")
public class UserCenterActivity extends BaseActivity {

    public CommonTitleBar titleBar;
    public ImageView avatarView;
    public TextView nameView, logoutView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initViews() {
        findViews();
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        titleBar.setBackground(getResources().getDrawable(R.mipmap.icon_title_back));
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the login route first, then calls UserManager logout and PrefsManager clear before
        // closing this screen.
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.navigate(UserCenterActivity.this, "/common/login");
                UserManager.getInstance().logout();
                PrefsManager.getInstance().clear();
                finish();
            }
        });

        // Opens the nickname editor directly by class rather than through its route; the new name
        // shows up through onResume once that screen closes.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserCenterActivity.this, UserActivity.class));
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionAndPickImage();
            }
        });
    }

    public final void findViews() {
        titleBar = findViewById(R.id.nv_title);
        avatarView = findViewById(R.id.img_header);
        nameView = findViewById(R.id.tv_name);
        logoutView = findViewById(R.id.tv_logout);
    }

    /**
     * Asks for both storage permissions and opens the picker only when they come back granted; a
     * denial shows a toast and does nothing else.
     */
    public final void requestPermissionAndPickImage() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // RxPermissions emits one combined result for this request, true only when
                        // every requested permission is granted.
                        if (granted) {
                            // One image, cropped square with a round mask, asked for with the
                            // request code that onActivityResult handles.
                            PictureSelector.create(UserCenterActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .enableCrop(true)// 是否裁剪
                                    .withAspectRatio(1, 1)// 裁剪比例
                                    .circleDimmedLayer(true)// 是否圆形裁剪
                                    .rotateEnabled(false) // 裁剪是否可旋转图片
                                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            ToastUtils.show("您拒绝了权限申请");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, as is any other request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Reads the picker's results from the returned intent; only the first item is
                    // used, matching the single-pick limit set in the picker.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        String imagePath;
                        // A compressed file wins over both others: a cropped and compressed pick
                        // uploads the compressed path, a cropped one the crop path, and an
                        // untouched one the original path.
                        if (media.isCut()) {
                            //裁剪后的图片
                            imagePath = media.getCutPath();
                        } else {
                            //原图
                            imagePath = media.getPath();
                        }
                        if (media.isCompressed()) {
                            //压缩后的
                            imagePath = media.getCompressPath();
                        }
                        uploadImage(imagePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the file under the "avatar" tag; on success the first returned image URL is passed
     * to updateAvatar, and a null or empty list ends the flow with no change.
     */
    public final void uploadImage(String filePath) {
        UploadService.getInstance().uploadImage("avatar", filePath, new ResponseObserver<List<UploadImageBean>>(UserCenterActivity.this, new LoadingDialog(), true) {
            @Override
            public void onSuccess(List<UploadImageBean> uploadImageBeans) {
                if (uploadImageBeans != null && uploadImageBeans.size() > 0) {
                    String avatarUrl = uploadImageBeans.get(0).getImageUrl();
                    updateAvatar(avatarUrl);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Sends {"avatar": url} as JSON to the UserCenter host, then redraws the on-screen avatar once
     * the server replies.
     */
    public void updateAvatar(String avatarUrl) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("avatar", avatarUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(paramsMap));
        ApiClient.getService(HostType.UserCenter)
                .updateAvatar(body)
                .map(bean -> {
                    // Store the new avatar locally and notify listeners before the result is delivered
                    PrefsManager.getInstance().setAvatar(avatarUrl);
                    EventBus.getDefault().post(new UpdateUserNameEvent(0));
                    return bean;
                })
                .compose(SchedulerTransformer::transform)
                .subscribe(new ResponseObserver<BaseMsgBean>(this, new LoadingDialog(), true) {
                    @Override
                    public void onSuccess(BaseMsgBean baseMsgBean) {
                        // Loads the URL from PrefsManager rather than from avatarUrl; this shows
                        // the new image because the map step has already stored it, and circleCrop
                        // keeps the round look of the cropped picture.
                        Glide.with(avatarView)
                                .load(PrefsManager.getInstance().getAvatarUrl())
                                .apply(RequestOptions.circleCropTransform())
                                .placeholder(R.mipmap.icon_header_def)
                                .into(avatarView);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Runs each time the screen comes to the front, including after UserActivity finishes, so name
     * and avatar are re-read from PrefsManager; the default header image shows while the avatar
     * loads or when none is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        Glide.with(avatarView)
                .load(PrefsManager.getInstance().getAvatarUrl())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_header_def)
                .into(avatarView);
        nameView.setText(PrefsManager.getInstance().getNickName());
    }
}
