/*
 * Result of an image upload: the stored image URL and the original file name, both strings with
 * plain getters and setters.
 */
package cn.lorlano.http.bean.login;

public class UploadImageBean {

    public String imageUrl;
    public String origFileName;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrigFileName() {
        return origFileName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOrigFileName(String origFileName) {
        this.origFileName = origFileName;
    }
}
