// Stand-in: minified name of libGDX Button, as an interface whose members hand on to the real com.badlogic.gdx.scenes.scene2d.ui.Button.
package s1;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

public interface a_2 extends TableMembers {
    private Button button() {
        return (Button) this;
    }

    default boolean K1() { return button().isChecked(); }

    default boolean L1() { return button().isDisabled(); }

    default void O1(boolean isChecked) { button().setChecked(isChecked); }

    default void Q1(boolean isDisabled) { button().setDisabled(isDisabled); }

    default void R1(Button.ButtonStyle style) { button().setStyle(style); }
}
