/*
 * Lets the Universal Tween Engine read and write a Sprite's position, centre, scale, rotation,
 * opacity or tint, selected by a tween type from 1 to 6. The engine calls getValues to get the
 * start values and the number of slots they fill. It then calls setValues on each step with
 * interpolated values in the same slot order. The two switches must therefore agree on slot
 * meaning.
 */
package quatador.games.jetpack.support;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor {
    @Override
    public final int getValues(Object target, int tweenType, float[] address) {
        // The result is the number of slots filled: 2 unless a case changes it, 1 for rotation and
        // opacity, and 3 for tint.
        int result = 2;
        Sprite sprite = (Sprite) target;
        switch (tweenType) {
            case 1: // position
                address[0] = sprite.getX();
                address[1] = sprite.getY();
                break;
            case 2: // center
                // Example: a sprite at (10, 20) that is 40 by 30 has its centre at (30, 35).
                address[0] = sprite.getX() + sprite.getWidth() / 2f;
                address[1] = sprite.getY() + sprite.getHeight() / 2f;
                break;
            case 3: // scale
                address[0] = sprite.getScaleX();
                address[1] = sprite.getScaleY();
                break;
            case 4: // rotation
                address[0] = sprite.getRotation();
                result = 1;
                break;
            case 5: // opacity
                address[0] = sprite.getColor().a;
                result = 1;
                break;
            case 6: // tint
                address[0] = sprite.getColor().r;
                address[1] = sprite.getColor().g;
                address[2] = sprite.getColor().b;
                result = 3;
                break;
            default:
                assert false;
                // With assertions disabled, an unknown type returns -1 and leaves address
                // untouched.
                result = -1;
                break;
        }
        return result;
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        Sprite s = (Sprite) target;
        switch (tweenType) {

            case 1:
                s.setPosition(newValues[0], newValues[1]);
                break;
            case 2:
                // This reverses case 2 of getValues: subtracting half the size turns the centre
                // back into the lower-left corner.
                s.setPosition(newValues[0] - s.getWidth() * 0.5f, newValues[1] - s.getHeight() * 0.5f);
                break;
            case 3:
                s.setScale(newValues[0], newValues[1]);
                break;
            case 4:
                s.setRotation(newValues[0]);
                break;
            case 5:
                // Changes to the Color returned by getColor only reach the sprite once setColor is
                // called, so both colour cases end with it.
                Color c = s.getColor();
                c.set(c.r,c.g,c.b,newValues[0]);
                s.setColor(c);
                break;
            case 6:
                c = s.getColor();
                // Only r, g and b are replaced and alpha is kept, so a tint tween and an opacity
                // tween can run on the same sprite.
                c.set(newValues[0],newValues[1],newValues[2],c.a);
                s.setColor(c);
                break;
            default:
                assert false;
                break;
        }
    }

}
