package com.ixlevio.common.files;

import androidx.core.content.b_2;

/**
 * Adds no behaviour; its own class exists so it can be registered apart from other providers of
 * the same base type.
 */
public class CacheFileProvider extends b_2 {
}
