/*
 * Subclasses androidx FileProvider without adding anything, which gives a distinct class name that
 * can be registered as its own provider.
 */
package tv.aniu.dzlc.bean;

import androidx.core.content.FileProvider;

public class TakePhotoMyFileProvider extends FileProvider {
}
