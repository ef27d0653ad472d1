/*
 * Callback contract through which UI touches report one of a fixed set of named actions.
 */
package quatador.games.jetpack.actions;

public interface ActionListener {
    enum Action {
        play,store,settings,
        missions,leftArrow, rightArrow, fbLogin,restart,menu,personal,
        global,friends,jetpack,props,utilities,back,buy, resume, retry,
        fb_invite,fb_store,sound
    }

    void onAction(Action action);
}
