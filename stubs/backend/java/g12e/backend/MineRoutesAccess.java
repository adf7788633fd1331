// Part of the backend stand-in (see Backend): read access for tests to what MineRoutes keeps.
package g12e.backend;

import java.util.ArrayList;
import java.util.List;

public final class MineRoutesAccess {

    private MineRoutesAccess() {
    }

    /** The knowledge groups the user has now. */
    public static List<?> groups(State state, String userNo) {
        return MineRoutes.data(state).groups.getOrDefault(userNo, new ArrayList<>());
    }

    /** The user's profile as getUserInfo answers it now (nickName, iconPath, ...). */
    public static com.google.gson.JsonObject profile(State state, String userNo) {
        return MineRoutes.data(state).profiles.get(userNo);
    }

    /** The two picture addresses of the user's identity check, or null. */
    public static String[] verifyPictures(State state, String userNo) {
        return MineRoutes.data(state).verifyPictures.get(userNo);
    }

    /** The feedback kept: for each idea its text, its phone and the file names of its uploaded pictures. */
    public static List<List<String>> ideas(State state) {
        List<List<String>> ideas = new ArrayList<>();
        for (MineRoutes.Idea idea : MineRoutes.data(state).ideas) {
            List<String> row = new ArrayList<>();
            row.add(idea.idea);
            row.add(idea.mobile);
            for (String url : idea.pictures) {
                MineRoutes.Upload upload = MineRoutes.data(state).uploads.get(Integer.parseInt(url.split("/uploads/")[1].split("/")[0]) - 1);
                row.add(upload.fileName);
            }
            ideas.add(row);
        }
        return ideas;
    }
}
