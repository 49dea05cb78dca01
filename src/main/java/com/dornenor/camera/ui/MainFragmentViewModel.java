/*
 * View model that looks up a size's type name from the SIZERepository singleton.
 */
package com.dornenor.camera.ui;

import com.dornenor.camera.model.idsize.SIZERepository;

public class MainFragmentViewModel extends PublicViewModel {

    public String getTypeName(int size) {
        return SIZERepository.getInstance().getTypeName(size);
    }
}
