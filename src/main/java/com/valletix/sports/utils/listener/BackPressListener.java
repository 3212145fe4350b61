package com.valletix.sports.utils.listener;

/**
 * Implemented by fragments that want to handle the back key before their activity does.
 */
public interface BackPressListener {

    /**
     * @return true when the press was consumed and the activity should do nothing more
     */
    boolean onBackPressed();
}
