package com.dornenor.camera.model.http;

import com.dornenor.camera.model.http.bean.TimeStamp;

import fOtSK.ewBy6n.oCVJUf.KyvP_2;

public final class TimeStampMapper implements KyvP_2 {
    public final fOtSK.ewBy6n.KyvP_2 delegate;

    public TimeStampMapper(fOtSK.ewBy6n.KyvP_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * A value that is not a TimeStamp throws ClassCastException.
     */
    @Override
    public final Object apply(Object timeStamp) throws Exception {
        fOtSK.ewBy6n.KyvP_2 delegate = this.delegate;
        CommonTransformer.handleTimeStamp(delegate, (TimeStamp) timeStamp);
        // The delegate is returned, not the timestamp, so the next stage continues with the
        // delegate.
        return delegate;
    }
}
