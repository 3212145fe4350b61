package com.valletix.sports.view.pickerview;

import java.util.List;

/**
 * Response envelope of the area tree: {success, result: [province...]}.
 */
public class LocationParentBean {

    private boolean success;
    private List<LocationBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<LocationBean> getResult() {
        return result;
    }
}
