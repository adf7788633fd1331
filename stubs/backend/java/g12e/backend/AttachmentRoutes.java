// Part of the backend stand-in (see Backend): the attachment files (task handouts) the app downloads.
package g12e.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Each file of the seed's "attachments" (path to content) at its path, open without a token. The
 * download engine (AbstractDownloader, DownloadThread) asks HEAD for the size, then GETs with
 * "Range: bytes=start-end".
 */
public final class AttachmentRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        for (Map.Entry<String, ?> file : backend.state().seed.getAsJsonObject("attachments").entrySet()) {
            String path = file.getKey();
            backend.open(path, (call, state) -> file(call, bytes(state, path)));
        }
    }

    /** The bytes the stand-in serves at this path. */
    public static byte[] bytes(State state, String path) {
        return state.seed.getAsJsonObject("attachments").get(path).getAsString().getBytes(StandardCharsets.UTF_8);
    }

    private static Reply file(Call call, byte[] data) {
        String range = call.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return Reply.bytes(200, "application/octet-stream", data);
        }
        String[] ends = range.substring("bytes=".length()).split("-", -1);
        int start = Integer.parseInt(ends[0]);
        int end = ends[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1]), data.length - 1);
        byte[] part = new byte[end - start + 1];
        System.arraycopy(data, start, part, 0, part.length);
        return Reply.bytes(206, "application/octet-stream", part)
                .header("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
    }
}
