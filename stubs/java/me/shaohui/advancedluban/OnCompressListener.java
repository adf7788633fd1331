// Stand-in for Advanced Luban's OnCompressListener (the library is not served).
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
