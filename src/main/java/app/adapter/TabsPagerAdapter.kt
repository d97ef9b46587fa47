/*
 * Feeds a ViewPager2 with fragments added beforehand through addFragment, which keeps each
 * fragment and its tab title at the same index. createFragment hands back the stored instance.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val mFragmentList = ArrayList<Fragment>()
    val titles = mutableListOf<String>()

    override fun createFragment(position: Int): Fragment = mFragmentList[position]

    override fun getItemCount(): Int = mFragmentList.size

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        titles.add(title)
    }
}
