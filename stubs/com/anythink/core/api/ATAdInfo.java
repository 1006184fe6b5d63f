// Stand-in for the TopOn ad SDK's ad info: the placement and scenario that showed.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String scenarioId;

    public ATAdInfo(String placementId, ATShowConfig config) {
        this.placementId = placementId;
        this.scenarioId = config.scenarioId;
    }

    @Override
    public String toString() {
        return "placement " + placementId + ", scenario " + scenarioId;
    }
}
