/*
 * Rule step that measures how far the time spent on pages during the last hour of the current
 * session strays from configured page weights, then compares that distance with a numeric
 * threshold. The constructor parses the threshold and a "name:weight;name:weight" mapping into
 * page matchers. matches calls computeDeviation, which builds per-page scores through
 * buildPageScores and takes the root of the summed squared gaps. PageScore gathers each page's
 * share of counted seconds. A null from either helper means no match.
 */
package com.normezo.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WeightedDeviationRule extends RuleStep {

    private RuleParam<Double> threshold;
    /**
     * Each key is a page-name matcher built from one mapping entry, and its value is that page's
     * expected share.
     */
    private Map<RuleParam<NameMatcher>, Float> pageWeights;

    WeightedDeviationRule(final long timestamp, final short order, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
        super(timestamp, order, behaviour);
        try {
            if (params == null || params.isEmpty()) {
                setValid(false);
                return;
            }

            // The threshold text must be present. Double.valueOf throws on bad text, which the
            // catch turns into an invalid step.
            threshold = (RuleParam<Double>) params.get(ParamType.RULE_STEP_PARAM_FLOAT);
            if (threshold == null || TextUtils.isEmpty(threshold.getTextValue())) {
                setValid(false);
                return;
            }
            threshold.setCurrentValue(Double.valueOf(threshold.getTextValue()));

            final RuleParam<?> pageWeightParam = params.get(ParamType.RULE_STEP_PARAM_STRING_TO_FLOAT_MAPPING);
            if (pageWeightParam == null || TextUtils.isEmpty(pageWeightParam.getTextValue())) {
                setValid(false);
                return;
            }

            // Entries are split on ';' and each one on its first ':', e.g. "Home:0.7;Cart:0.3"
            // gives Home 0.7 and Cart 0.3. Float.valueOf throws on a bad weight, which invalidates
            // the step.
            final String[] pageWeightValues = pageWeightParam.getTextValue().split(";");
            if (pageWeightValues == null || pageWeightValues.length == 0) {
                setValid(false);
                return;
            }

            pageWeights = new HashMap<RuleParam<NameMatcher>, Float>();
            for (String pageWeightValue : pageWeightValues) {
                int indexOfColon = pageWeightValue.indexOf(":");
                // One entry without a colon invalidates the whole step and leaves the map partly
                // filled.
                if (indexOfColon == -1) {
                    setValid(false);
                    return;
                }
                RuleParam<NameMatcher> ruleParam = new RuleParam<NameMatcher>();
                ruleParam.setOperator(pageWeightParam.getOperator());
                ruleParam.setType(ParamType.RULE_STEP_PARAM_TYPE_PAGE_NAME);
                ruleParam.setValid(true);
                ruleParam.setTextValue(pageWeightValue.substring(0, indexOfColon));
                ruleParam.setCurrentValue(new NameMatcher(ruleParam.getTextValue()));

                pageWeights.put(ruleParam, Float.valueOf(pageWeightValue.substring(indexOfColon + 1)));
            }

        } catch (final Throwable t) {
            setValid(false, t);
        }

    }

    @Override
    boolean matches(final RuleEventDispatcher.QueuedEvent<?> event) {
        boolean result = false;
        try {
            NormeZoManager manager = NormeZoManager.getInstance();
            SessionRecord session = manager.getSessionManager();

            // Session start and now are converted to seconds. A null session makes this call
            // throw, which is logged and gives false.
            Double value = computeDeviation(session.getSessionId(), SdkUtils.millisToSeconds(session.getStartTime()), SdkUtils.millisToSeconds(SdkUtils.now()));
            if (value != null) {
                result = threshold.matchesValue(value);
            }
        } catch (Throwable t) {
            Logger2.logError(t);
        }

        return result;
    }

    Double computeDeviation(final String sessionId, final long sessionStartInSeconds, final long currentTimeInSeconds) {
        Double result = null;

        try {
            Map<String, PageScore> pageScores = buildPageScores(sessionId, sessionStartInSeconds, currentTimeInSeconds);
            if (pageScores != null && !pageScores.isEmpty()) {
                // root of the summed squared differences between observed share and configured weight
                double sum = 0d;
                for (PageScore score : pageScores.values()) {
                    // For example, shares 0.8 and 0.2 against weights 0.5 and 0.5 give sqrt(0.09 +
                    // 0.09), about 0.424.
                    sum += (Math.pow(score.getAverage() - score.getWeight(), 2));
                }

                result = Double.valueOf(Math.sqrt(sum));
            }

        } catch (final Throwable t) {
            Logger2.logError(t);
        }
        return result;
    }

    Map<String, PageScore> buildPageScores(final String sessionId, final long sessionStartInSeconds, final long currentTimeInSeconds) {
        Map<String, PageScore> result = null;
        try {
            // In the copy, matched configured pages are marked -1, so only configured pages never
            // seen are added afterwards.
            final Map<RuleParam<NameMatcher>, Float> pageWeightsCopy = new HashMap<RuleParam<NameMatcher>, Float>(pageWeights);

            result = new HashMap<String, PageScore>();

            long totalSharingCount = 0;
            // look back one hour from now
            long lookBackStart = (1000 * currentTimeInSeconds) - 3600 * 1000;
            // lookBackStart is in milliseconds, e.g. a current time of 7,200 s gives 3,600,000.
            ObservedEntry[] observedEntries = ObservedEntry.queryUnsynced(sessionId, lookBackStart);
            if (observedEntries != null && observedEntries.length > 0) {
                List<IntervalIndex.Interval<String>> intervals = null;

                for (ObservedEntry oe : observedEntries) {
                    final long start = SdkUtils.millisToSeconds(oe.getRowId());
                    // Each entry spans from its row id to its timestamp, both converted to
                    // seconds. A timestamp of 0 is treated as running until now.
                    final long end = (oe.getTimestamp() == 0L ? currentTimeInSeconds : SdkUtils.millisToSeconds(oe.getTimestamp()));
                    // A single entry that ends before it starts discards every interval, so the
                    // method returns null.
                    if (end < start) {
                        Logger2.log(getClass().getName() + '-' + "[1]");
                        intervals = null;
                        break;
                    }

                    if (intervals == null) {
                        intervals = new ArrayList<IntervalIndex.Interval<String>>();
                    }
                    intervals.add(new IntervalIndex.Interval<String>(start, end, oe.getKeyRef().getPageName()));

                    if (!result.containsKey(oe.getKeyRef().getPageName())) {
                        // The first configured matcher that accepts the page name supplies its
                        // weight and is marked used in the copy. A page with no match gets weight
                        // 0.
                        float weight = 0f;
                        for (Map.Entry<RuleParam<NameMatcher>, Float> pageWeight : pageWeights.entrySet()) {
                            if (pageWeight.getKey().matchesValue(new NameMatcher(oe.getKeyRef().getPageName()))) {
                                weight = pageWeight.getValue();
                                pageWeightsCopy.put(pageWeight.getKey(), -1f);
                                break;
                            }
                        }
                        result.put(oe.getKeyRef().getPageName(), new PageScore(weight));
                    }

                }

                if (intervals == null || intervals.isEmpty()) {
                    return null;
                } else {
                    IntervalIndex<String> intervalIndex;
                    try {
                        intervalIndex = new IntervalIndex<String>(intervals);
                    } catch (Throwable t) {
                        intervalIndex = null;
                        Logger2.log(intervals.toString(), t);
                    }
                    if (intervalIndex == null) {
                        return null;
                    } else {
                        // Counting starts at the later of the session start and the look-back
                        // start, in seconds, and steps one second at a time up to now inclusive.
                        long currentSecond = SdkUtils.millisToSeconds(Math.max(1000 * sessionStartInSeconds, lookBackStart));
                        while (currentSecond <= currentTimeInSeconds) {
                            final IntervalIndex.Interval<String> matchingInterval = intervalIndex.query(currentSecond, currentSecond);
                            if (matchingInterval != null) {
                                final Collection<String> keys = matchingInterval.getKeys();
                                if (keys != null && !keys.isEmpty()) {
                                    // Only seconds covered by at least one page are counted, and
                                    // each covering page gets an equal slice. For example, 3
                                    // seconds on A alone plus 1 second on A and B give a count of
                                    // 4, with A totalling 3.5 and B 0.5.
                                    totalSharingCount++;
                                    for (String key : keys) {
                                        result.get(key).addShare(1d / (float) keys.size());
                                    }
                                }
                            }
                            currentSecond++;
                        }
                    }

                }
            }

            // Scores are finished when no entries were found or at least one second was counted.
            // Entries that covered no counted second give null.
            if (observedEntries == null || observedEntries.length <= 0 || totalSharingCount != 0L) {

                for (Map.Entry<RuleParam<NameMatcher>, Float> entry : pageWeightsCopy.entrySet()) {
                    // Configured pages never seen are added with zero share. So with no entries at
                    // all, the deviation is the root of the summed squared weights, e.g. weights
                    // 0.6 and 0.8 give 1.0.
                    if (entry.getValue().floatValue() != -1f) {
                        result.put(entry.getKey().getCurrentValue().getValue(), new PageScore(entry.getValue().floatValue()));
                    }
                }
                if (result != null) {
                    for (PageScore pageScore : result.values()) {
                        // Each total is divided by the counted seconds, e.g. A's 3.5 over 4 gives
                        // 0.875.
                        pageScore.finish(totalSharingCount);
                    }
                }
            } else {
                Logger2.log(getClass().getName() + '-' + "[2]");
                result = null;
            }

        } catch (final Throwable t) {
            result = null;
            Logger2.logError(t);
        }

        return result;
    }

    /**
     * Shares add up during the second-by-second scan, and finish turns the total into an average.
     * With a count of 0 the average stays 0.
     */
    static final class PageScore {
        private double total = 0d;
        private double weight = 0d;
        private double average = 0d;

        PageScore(final double weight) {
            this.weight = weight;
        }

        void addShare(final double share) {
            total += share;
        }

        double getWeight() {
            return weight;
        }

        double getAverage() {
            return average;
        }

        void finish(final long totalSharingCount) {
            if (totalSharingCount != 0L) {
                average = total / totalSharingCount;
            }
        }
    }

}
