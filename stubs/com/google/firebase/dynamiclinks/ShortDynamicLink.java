// Stand-in for Firebase Dynamic Links' ShortDynamicLink, not the real library: the short link issued for a long one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
