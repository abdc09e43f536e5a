package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.Vector3;
import org.junit.jupiter.api.Test;

/** A model in the world plays its scene's animations by index, at its speed, as frames pass. */
class ModelAnimationTest {

    /** A scene with one node, "door", that one animation slides from x 0 to x 4 in 2 seconds. */
    static Scene slidingDoor() {
        Scene scene = new Scene();
        SceneNode door = new SceneNode();
        door.name = "door";
        scene.nodes.add(door);
        LayerSet2 track = new LayerSet2();
        track.source = door;
        track.background = new Bag();
        track.background.add(new Pair(0, new Vector3(0, 0, 0)));
        track.background.add(new Pair(2, new Vector3(4, 0, 0)));
        StyleInfo open = new StyleInfo();
        open.label = "open";
        open.newValue = 2;
        open.values.add(track);
        scene.animations.add(open);
        return scene;
    }

    static float doorX(Sprite sprite) {
        return sprite.findNode("door", true).worldMatrix.getTranslation(new Vector3()).x;
    }

    @Test
    void playsOnceAndReportsTheEnd() {
        Sprite sprite = new Sprite(slidingDoor());
        int[] ended = {0};
        sprite.play(0, false, new Callback() {
            @Override
            public void onComplete() {
                ended[0]++;
            }

            @Override
            public void onCancel() {
            }
        });

        sprite.update(1);
        assertEquals(2, doorX(sprite), 0.0001f);

        // A huge speed jumps to the last key on the next frame, as the lifts do.
        sprite.speed = 100000000f;
        sprite.update(0.016f);
        sprite.update(0.016f);
        assertEquals(4, doorX(sprite), 0.0001f);
        assertEquals(1, ended[0]);
    }

    @Test
    void loopingWrapsAround() {
        Sprite sprite = new Sprite(slidingDoor());
        sprite.play(0, true, null);
        sprite.update(3);
        assertEquals(2, doorX(sprite), 0.0001f);
    }
}
