/*
 * Inherits all FileProvider behaviour unchanged; its own class name lets it be declared as a
 * separate provider.
 */
package com.ixlevio.common.files;

import androidx.core.content.FileProvider;

public class CacheFileProvider extends FileProvider {
}
