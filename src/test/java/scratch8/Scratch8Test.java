package scratch8;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.mine.lookhistory.LookHistoryActivity;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Scratch8Test {

    @Test
    public void screens() {
        Harness.savedPasswordLogin();
        for (String type : new String[]{"my_fav", "my_res"}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), MineResAndFavActivity.class).putExtra("type", type);
            Activity a = Robolectric.buildActivity(MineResAndFavActivity.class, i).setup().get();
            Harness.settle();
            System.out.println("== " + type + " calls " + Harness.backend().calls("/resource/appRsc/myCollect/rsc").size() + "/" + Harness.backend().calls("/resource/appRsc/myRsc/myRscList").size());
            dump(a.getWindow().getDecorView(), "");
        }
        Activity h = Robolectric.buildActivity(LookHistoryActivity.class).setup().get();
        Harness.settle();
        System.out.println("== history");
        dump(h.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (v instanceof RecyclerView) t = " items=" + ((RecyclerView) v).getAdapter().getItemCount();
        System.out.println(ind + v.getClass().getSimpleName() + t);
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k), ind + " ");
    }
}
