/*
 * Checks that a file in the app's cache gets a content URI from the app's file provider and reads
 * back through the content resolver.
 */
package com.ixlevio.common.files

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Attachments are shared through the app's file provider under the authority the attachment screens name
 * (BaseFragmentActivity, AttachmentAdapter): a cached file gets a content URI another app can open.
 */
@RunWith(RobolectricTestRunner::class)
class CacheFileProviderTest {

    @Test
    fun cachedAttachmentGetsAContentUriUnderTheAppAuthority() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // the provider as the manifest declares it (authority, grantUriPermissions, paths)
        val info = context.packageManager.resolveContentProvider("com.mtracker1.provider", PackageManager.GET_META_DATA)!!
        // Creating the provider from that info lets the content resolver send reads for the
        // authority to it.
        Robolectric.buildContentProvider(CacheFileProvider::class.java).create(info)
        // The file must lie under a path listed in the provider's meta-data, or getUriForFile
        // throws IllegalArgumentException.
        val file = File(context.cacheDir, "attachments/invoice.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }

        val uri = FileProvider.getUriForFile(context, "com.mtracker1.provider", file)

        assertEquals("content", uri.scheme)
        assertEquals("com.mtracker1.provider", uri.authority)
        // Reading the three bytes back through the URI shows that it resolves to the same cached
        // file.
        assertEquals("pdf", context.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }
}
