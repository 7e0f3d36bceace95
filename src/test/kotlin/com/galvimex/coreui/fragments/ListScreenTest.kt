/*
 * Hosts a minimal BaseTypedRecyclerFragment in MainActivity to check that the base list code shows
 * the cells its ViewModel loads and reloads them on refresh. NewsViewModel returns two cells on
 * its first load and one on each later load, so the item count tells the first load from a reload.
 * The IO scheduler is swapped for a trampoline before launch so loads finish synchronously, and
 * @After resets RxJava plugins.
 */
package com.galvimex.coreui.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cylario.squad.MainActivity
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.R
import com.galvimex.coreui.viewmodel.BaseContentViewModel
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListScreenTest {
    class TextCell(text: String) : Cell<String>(text) {
        /**
         * simple_list_item_1's root view is itself a TextView, which is why bind casts the whole
         * view.
         */
        override val layoutId = android.R.layout.simple_list_item_1
        override fun bind(view: View) {
            (view as TextView).text = item
        }
    }

    class NewsViewModel : BaseContentViewModel<List<TextCell>>() {
        /**
         * fromCallable runs its block on every subscription, so each load of this instance
         * increments the counter.
         */
        private var loads = 0
        override fun loadData() = Single.fromCallable {
            if (++loads == 1) listOf(TextCell("Derby won"), TextCell("New signing")) else listOf(TextCell("Training"))
        }
    }

    class NewsFragment : BaseTypedRecyclerFragment<TextCell>() {
        override fun getLayoutId() = R.layout.fragment_fake
        override fun createViewModel() = NewsViewModel()
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun listShowsCellsAndPullToRefreshReloads() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = NewsFragment()
        // commitNow attaches the fragment at once under the content root; the idle that follows
        // lets the load and the list layout finish.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = fragment.contentView.contentRecyclerView
        assertEquals(2, recycler.adapter!!.itemCount)
        // findViewHolderForAdapterPosition only returns holders that are laid out, so finding
        // position 1 shows the list was laid out.
        assertEquals("New signing", (recycler.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text)

        // Invokes the refresh listener directly, as a swipe would.
        fragment.contentView.refreshListener()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, recycler.adapter!!.itemCount)
        assertEquals("Training", (recycler.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)
        // Once the reload has finished, the refreshing indicator is expected to be off.
        assertFalse(fragment.contentView.isContentRefreshing())
    }
}
