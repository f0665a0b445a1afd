// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. The share service is not rebuilt: no share client
// runs here (isClientValid is false) and share() sends nothing and reports onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setAddress(String address) {
            params.put("address", address);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        return false;
    }

    /**
     * The params argument is ignored and, unlike the SDK, no share ever ends in onComplete or
     * onError; with no listener set, the call does nothing at all.
     */
    public void share(ShareParams params) {
        if (listener != null) listener.onCancel(this, ACTION_SHARE);
    }
}
