/*
 * Value built from a package name, version code and feature list.
 */
package app.media.api.info;

import com.coloros.ocs.base.common.Feature;

import java.util.List;

public class ClientInfo {

    public ClientInfo(String packageName, int versionCode, List<Feature> features) {
    }

}
