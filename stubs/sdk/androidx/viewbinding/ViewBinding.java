package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.databinding:viewbinding (not served), needed by PermissionX's generated bindings. */
public interface ViewBinding {
    View getRoot();
}
