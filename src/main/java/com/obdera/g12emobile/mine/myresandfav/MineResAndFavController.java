/*
 * Provides one shared controller instance, created lazily by the nested Holder on the first
 * getInstance call, which fetches the MineResAndFavApi singleton; the presenters below return it
 * from createController.
 */
package com.obdera.g12emobile.mine.myresandfav;

import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.mvp.Controller;

public class MineResAndFavController extends Controller {

    private MineResAndFavApi api;

    private MineResAndFavController() {
        this.api = MineResAndFavApi.getInstance();
    }

    private static class Holder {
        private static final MineResAndFavController instance = new MineResAndFavController();
    }

    public static MineResAndFavController getInstance() {
        return Holder.instance;
    }

}
