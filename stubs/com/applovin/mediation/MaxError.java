// Stand-in for AppLovin MAX's MaxError, with the "no fill" error every stand-in load reports.
package com.applovin.mediation;

public interface MaxError {

    MaxError NO_FILL = new MaxError() {
        @Override
        public String toString() {
            return "MaxError{code=204, message=No Fill}";
        }
    };
}
