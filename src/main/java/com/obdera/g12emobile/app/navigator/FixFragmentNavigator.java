/*
 * Provides a navigator registered under the name "fixfragment" that shows each destination by
 * hiding every fragment in the FragmentManager and then showing the target. The target is added
 * only if it is not already there, so earlier fragments keep their views instead of being
 * replaced. Fragments are looked up by a tag built from the simple class name, so each destination
 * class is reused as one instance. navigate() reads and appends to the superclass's private back
 * stack of destination IDs. It names FragmentManager back stack entries "index-destId" through
 * makeBackStackName, keeping both stacks in step for later pops.
 */
package com.obdera.g12emobile.app.navigator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Map;

@Navigator.Name("fixfragment")
public class FixFragmentNavigator extends FragmentNavigator {
    /**
     * Local copies of the constructor arguments, which navigate() uses to resolve class names, run
     * transactions and add fragments to the container.
     */
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;

    public FixFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Committing after state is saved would throw IllegalStateException, so the call is
        // dropped and null tells the caller that no navigation happened.
        if (this.fragmentManager.isStateSaved()) {
            Log.i("FixFragmentNavigator", "Ignoring navigate() call: FragmentManager has already saved its state");
            return null;
        } else {
            String className = destination.getClassName();
            if (className.charAt(0) == '.') {
                //以'.'开头的类名需补全包名
                className = this.context.getPackageName() + className;
            }

            // The tag is the simple class name: "com.x.HomeFragment" gives "HomeFragment". Two
            // destination classes with the same simple name in different packages therefore share
            // one fragment.
            String tag = className.substring(className.lastIndexOf(".") + 1);
            Fragment frag = this.fragmentManager.findFragmentByTag(tag);
            if (frag == null) {
                frag = instantiateFragment(context, fragmentManager, className, args);
            }
            // Arguments are replaced on every navigation, including when an existing instance is
            // reused rather than created.
            frag.setArguments(args);
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            // -1 means the option is unset. If any option is set, the unset ones become 0 (no
            // animation). For example (enter=R.anim.in, others -1) becomes (R.anim.in, 0, 0, 0).
            // If none is set, no custom animations are applied.
            int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
            int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
            int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
            int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
            if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
                enterAnim = enterAnim != -1 ? enterAnim : 0;
                exitAnim = exitAnim != -1 ? exitAnim : 0;
                popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
                popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
                ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            }

            //隐藏已有的Fragment，而不是替换
            for (Fragment f: fragmentManager.getFragments()) {
                ft.hide(f);
            }
            // The fragment is added under its tag only the first time, so findFragmentByTag
            // returns it on later navigations.
            if (!frag.isAdded()) {
                ft.add(containerId, frag, tag);
            }
            //设置可见
            ft.show(frag);
            ft.setPrimaryNavigationFragment(frag);

            final @IdRes int destId = destination.getId();
            ArrayDeque mBackStack = null;
            //父类的mBackStack属性无法直接获取，因此需要通过反射的方式获取
            try {
                Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
                field.setAccessible(true);
                mBackStack = (ArrayDeque) field.get(this);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // An empty ID stack means this is the start destination. It gets no FragmentManager
            // back stack entry, so back cannot pop it.
            final boolean initialNavigation = mBackStack.isEmpty();
            // Single-top applies only when the top ID on the stack equals the destination being
            // opened again.
            final boolean isSingleTopReplacement = navOptions != null && !initialNavigation
                    && navOptions.shouldLaunchSingleTop()
                    && (Integer)mBackStack.peekLast() == destId;

            boolean isAdded;
            if (initialNavigation) {
                isAdded = true;
            } else if (isSingleTopReplacement) {
                // Single Top means we only want one instance on the back stack
                if (mBackStack.size() > 1) {
                    // If the Fragment to be replaced is on the FragmentManager's
                    // back stack, a simple replace() isn't enough so we
                    // remove it from the back stack and put our replacement
                    // on the back stack in its place
                    fragmentManager.popBackStack(
                            makeBackStackName(mBackStack.size(), (Integer)mBackStack.peekLast()),
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ft.addToBackStack(makeBackStackName(mBackStack.size(), destId));
                }
                // The ID stack is left unchanged, and null is returned for a single-top
                // replacement.
                isAdded = false;
            } else {
                // Example: with stack [A], opening B records "2-B", which matches the stack size
                // after B's ID is appended below.
                ft.addToBackStack(makeBackStackName(mBackStack.size() + 1, destId));
                isAdded = true;
            }
            // Shared elements are taken only from FragmentNavigator.Extras; other Extras types are
            // ignored.
            if (navigatorExtras instanceof Extras) {
                Extras extras = (Extras) navigatorExtras;
                for (Map.Entry<View, String> sharedElement : extras.getSharedElements().entrySet()) {
                    ft.addSharedElement(sharedElement.getKey(), sharedElement.getValue());
                }
            }
            // Reordering lets the FragmentManager optimize the hide/add/show operations within
            // this transaction.
            ft.setReorderingAllowed(true);
            ft.commit();
            // The commit succeeded, update our view of the world
            if (isAdded) {
                // commit() only schedules the transaction, but the ID is recorded now so the next
                // navigate() sees the new top.
                mBackStack.add(destId);
                return destination;
            } else {
                return null;
            }
        }
    }

    // 回退栈条目名称：序号-目的地ID
    private String makeBackStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }
}
