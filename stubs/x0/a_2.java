// Stand-in: minified name of libGDX FileHandle; a real com.badlogic.gdx.files.FileHandle with the minified members.
package x0;

import com.badlogic.gdx.files.FileHandle;

public class a_2 extends FileHandle {
    public a_2(FileHandle file) {
        super(file.path(), file.type());
    }

    public boolean c() { return exists(); }

    public String s() { return readString(); }

    public void y(String string, boolean append) { writeString(string, append); }
}
