/*
 * Registers one fragment factory per detail key on a switcher, which picks the page for this
 * intent and shows it in the content view.
 */
package com.ixlevio.detailpages

import android.os.Bundle
import app.cards.ui2.CardDetailFragment
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.fuel.TaltazoDetailFragment
import navigation.FragmentSwitcher

/**
 * Hosts one detail page: a taltazo (extra "taltazo_detail" holds its id) or a card (extra
 * "card_detail" holds the vehicle id). A taltazo link with no extra names the taltazo as the last
 * segment of its path.
 */
class DetailPageActivity : LocoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the page itself; adding it again would stack
        // a second copy.
        if (savedInstanceState != null) return
        val switcher = FragmentSwitcher(supportFragmentManager, "taltazo_detail")
        switcher.register("taltazo_detail", 0) {
            TaltazoDetailFragment.newInstance(intent.getStringExtra("taltazo_detail") ?: intent.data?.lastPathSegment)
        }
        // A missing extra gives vehicle id 0.
        switcher.register("card_detail", 0) { CardDetailFragment.newInstance(intent.getLongExtra("card_detail", 0L)) }
        switcher.select(intent).show(android.R.id.content, false)
    }
}
