/*
 * Base for the reminder add and edit screens on top of BaseNavigationFragment. Subclasses supply
 * the screen name through provideScreenName. setEditMode stores a flag that later controls the
 * options menu and sets the toolbar title. onViewCreated runs initViews2 before turning the
 * options menu on.
 */
package app.reminder2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment

abstract class BaseReminderFragment : BaseNavigationFragment() {

    private var editMode = false

    override fun setViewId(): Int {
        return 0
    }

    override fun getScreenName(): String {
        return provideScreenName()
    }

    override fun setupComponents() {

    }


    /**
     * Only in edit mode is the incoming menu replaced, with the document detail menu minus its
     * edit item; otherwise it is left as passed in.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (editMode) {
            menu.clear()
            inflater.inflate(R.menu.menu_document_detail, menu)
            menu.removeItem(R.id.edit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews2()
        setHasOptionsMenu(true)
    }

    /**
     * The flag is only read when the options menu is next created, and this method does not
     * request a rebuild.
     */
    fun setEditMode(editMode: Boolean) {
        if (editMode) {
            this.editMode = true
            setToolbarTitle(getString(R.string.edit_reminder))
        } else {
            this.editMode = false
            setToolbarTitle(getString(R.string.add_reminder))
        }
    }
}
