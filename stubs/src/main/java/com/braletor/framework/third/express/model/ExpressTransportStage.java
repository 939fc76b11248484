/* Stand-in for the express tracking service's types: the stage a parcel is in. */
package com.braletor.framework.third.express.model;

public enum ExpressTransportStage {
    activation, progress, deliver, requireTake, received, turnOther
}
