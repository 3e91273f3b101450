// Stand-in for Firebase Dynamic Links, not the real library (the service is shut down): it builds long
// links from their parameters, and short links under the same domain that it remembers in memory for this
// process; an opened link (the intent's data) is resolved back to its deep link. No network.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();
    private final Map<String, String> longLinks = new HashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The short link issued for [longLink]: its domain prefix and a path of its own. */
    synchronized Uri shorten(Uri longLink) {
        String prefix = longLink.toString().replaceAll("[?#].*$", "").replaceAll("/+$", "");
        String shortLink = prefix + "/s" + (longLinks.size() + 1);
        longLinks.put(shortLink, longLink.toString());
        return Uri.parse(shortLink);
    }

    /** The deep link of the short or long link the intent opens; null data when it opens none. */
    public synchronized Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        String longLink = longLinks.get(data.toString());
        String link = Uri.parse(longLink != null ? longLink : data.toString()).getQueryParameter("link");
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
