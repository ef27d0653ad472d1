package quatador.games.jetpack.stage;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.game.objects.GameObject;
import quatador.games.jetpack.level.Hazards;

public final class PiggyFinder implements QueryCallback {

    @Override
    public final boolean reportFixture(Fixture fixture) {

        if(fixture.getBody().getUserData() instanceof GameObject) {
            //If a piggy is found in state 0, switch to state 6
            if(ActorManager.currentState == 0) {
                if (((GameObject) fixture.getBody().getUserData()).getType() == Hazards.Hazard.PIGGY) {
                    ActorManager.currentState = 6;
                }
            }
        }

        // Returning true goes on with the Box2D query, so every fixture in the area is checked.
        return true;
    }
}
