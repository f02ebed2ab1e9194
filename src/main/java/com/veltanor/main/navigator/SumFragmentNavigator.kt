/*
 * The navigator keeps its own deque of destination ids, separate from the fragment manager's back
 * stack.
 */
package com.veltanor.main.navigator

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * Keeps every tab's fragment alive: navigating hides the current fragment and shows (or adds) the
 * destination's, instead of replacing it, so a tab keeps its state when the user comes back.
 */
@Navigator.Name("fragment")
class SumFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    /**
     * Ids of the destinations navigated to, most recent last.
     */
    private val backStack = ArrayDeque<Int>()

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // Once state is saved, a commit is not allowed, so the call is ignored and nothing is
        // pushed.
        if (manager.isStateSaved) return null
        // The id doubles as the fragment tag, so each destination has at most one fragment.
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()
        // The fragment shown now is the primary one, so hiding it clears the screen for the
        // target.
        manager.primaryNavigationFragment?.let { transaction.hide(it) }
        // A fragment added earlier is found by its tag and reused with its state. Args are applied
        // only when a fragment is first created.
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = args
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        // Marking the target as primary makes the next navigate hide it.
        transaction.setPrimaryNavigationFragment(fragment).setReorderingAllowed(true).commit()
        // The switch above is already committed. singleTop only skips pushing a duplicate: with
        // [home, scene] on the deque, navigating to scene again leaves it unchanged and returns
        // null.
        if (navOptions?.shouldLaunchSingleTop() == true && backStack.lastOrNull() == destination.id) return null
        backStack.addLast(destination.id)
        return destination
    }

    /**
     * Only drops the last id; it hides and shows no fragment.
     */
    override fun popBackStack(): Boolean = backStack.removeLastOrNull() != null
}
