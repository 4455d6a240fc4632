// Stand-in: minified name of libGDX FileHandle; a real com.badlogic.gdx.files.FileHandle with the minified members.
package x0;

import java.io.File;

import com.badlogic.gdx.files.FileHandle;

public class a_2 extends FileHandle {
    private final FileHandle real;

    public a_2(FileHandle file) {
        super(file.path(), file.type());
        real = file;
    }

    // The backend's handle knows where its type lives (a local file is under the app's files dir).
    @Override public File file() { return real.file(); }

    public boolean c() { return exists(); }

    public String s() { return readString(); }

    public void y(String string, boolean append) { writeString(string, append); }
}
