/*
 * Carries one schedule entry as plain data: title, remark, calendar and colour, start and end
 * times, a place with coordinates and a map image URL, plus lists of dates and notification types.
 * Every field is public, and each getter or setter only reads or assigns it, so direct field
 * writes and setter calls act the same way and nothing is checked, converted or defaulted.
 */
package cn.lorlano.http.bean.tools;

import java.util.List;

public class ScheduleBeans {

    public String address;
    public String calendarName;
    public String colorType;
    /**
     * Start and end times are kept as text exactly as set; nothing here parses them or checks that
     * the end comes after the start.
     */
    public String endTimestamp;
    public String id;
    /**
     * Latitude and longitude are also text, so no range check or numeric conversion happens here,
     * and a null in either one stays null.
     */
    public String latitude;
    public String locale;
    public String longitude;
    public String mapImgUrl;
    public String remark;
    public String startTimestamp;
    public String title;
    /**
     * Whole-day marker stored as an int rather than a boolean, so any int value is accepted; it is
     * 0 when never set.
     */
    public int wholeDayFlag;
    /**
     * Both lists are held by reference: setDates and setNotifyTypes keep the caller's list, and
     * the getters hand back that same list, so a change made on either side is seen by the other.
     */
    public List<String> dates;
    public List<String> notifyTypes;

    public String getAddress() {
        return address;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public String getColorType() {
        return colorType;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocale() {
        return locale;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMapImgUrl() {
        return mapImgUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getWholeDayFlag() {
        return wholeDayFlag;
    }

    public List<String> getDates() {
        return dates;
    }

    public List<String> getNotifyTypes() {
        return notifyTypes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMapImgUrl(String mapImgUrl) {
        this.mapImgUrl = mapImgUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWholeDayFlag(int wholeDayFlag) {
        this.wholeDayFlag = wholeDayFlag;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setNotifyTypes(List<String> notifyTypes) {
        this.notifyTypes = notifyTypes;
    }
}
