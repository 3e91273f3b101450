// Stand-in for Firebase Dynamic Links' DynamicLink, not the real library: a long link, the domain prefix
// with the deep link and the builder's parameters as its URL-encoded query.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private final FirebaseDynamicLinks links;
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private String domainUriPrefix;
        private Uri longLink;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            parameters.put("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (longLink != null) return new DynamicLink(longLink);
            Uri.Builder uri = Uri.parse(domainUriPrefix.replaceAll("/+$", "") + "/").buildUpon();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return new DynamicLink(uri.build());
        }

        /**
         * The real library asks the Dynamic Links service for the short link, and that call can
         * fail. This one gets it from FirebaseDynamicLinks.shorten in memory and returns an
         * already completed Task, so there is no network call and no failure.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri shortLink = links.shorten(buildDynamicLink().getUri());
            // The result gives only the short link, whereas the real ShortDynamicLink also offers
            // a preview link and warnings.
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static class AndroidParameters {
        final Map<String, String> parameters = new LinkedHashMap<>();

        public static class Builder {
            private final AndroidParameters built = new AndroidParameters();

            public Builder(String packageName) {
                built.parameters.put("apn", packageName);
            }

            public Builder setMinimumVersion(int minimumVersion) {
                built.parameters.put("amv", String.valueOf(minimumVersion));
                return this;
            }

            public AndroidParameters build() {
                return built;
            }
        }
    }

    public static class IosParameters {
        final Map<String, String> parameters = new LinkedHashMap<>();

        public static class Builder {
            private final IosParameters built = new IosParameters();

            public Builder(String bundleId) {
                built.parameters.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                built.parameters.put("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return built;
            }
        }
    }

    public static class SocialMetaTagParameters {
        final Map<String, String> parameters = new LinkedHashMap<>();

        public static class Builder {
            private final SocialMetaTagParameters built = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                built.parameters.put("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                built.parameters.put("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                built.parameters.put("si", imageUrl.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return built;
            }
        }
    }
}
