/*
 * Quest definition read by Gson from the quests.json array. Gson fills a Quest made by its
 * no-argument constructor, so fields absent from the JSON keep the defaults set here. id, title,
 * type, target and count have no setters and come only from the file. The fields with setters are
 * written back by saveQuests.
 */
package org.braretec.questory.quest;

public class Quest {

    /**
     * Key of this quest's entry in each player's progress counts.
     */
    private String id;
    private String title;
    /**
     * The event handlers match this against "kill", "item" and "dimension"; any other value gets
     * no progress from them.
     */
    private String type;
    /**
     * Those handlers pass this to new class_2960.
     */
    private String target;
    /**
     * Goal and upper bound of progress; the quest list shows it as complete once progress reaches
     * it.
     */
    private int count = 1;
    private boolean optional = false;
    /**
     * A string rather than a boolean: only "true" makes daily resets clear this quest, so the
     * default value does not.
     */
    private String canRepeat = "default";
    private boolean ignoreRewardBlocking = false;
    private String hideUntilDepsVisible = "default";
    private String hideUntilDepsComplete = "default";
    private boolean invisibleUntilCompleted = false;
    private boolean hideLockIcon = false;
    private int minRequiredDependencies = 0;
    private int maxCompletableDeps = 0;
    private String progressionMode = "default";
    private int minWidth = 0;
    private boolean hideDependentLines = false;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getTarget() { return target; }
    public int getCount() { return count; }
    public boolean isOptional() { return optional; }
    public void setOptional(boolean optional) { this.optional = optional; }
    public String getCanRepeat() { return canRepeat; }
    public void setCanRepeat(String canRepeat) { this.canRepeat = canRepeat; }
    public boolean isIgnoreRewardBlocking() { return ignoreRewardBlocking; }
    public void setIgnoreRewardBlocking(boolean ignoreRewardBlocking) { this.ignoreRewardBlocking = ignoreRewardBlocking; }
    public String getHideUntilDepsVisible() { return hideUntilDepsVisible; }
    public void setHideUntilDepsVisible(String hideUntilDepsVisible) { this.hideUntilDepsVisible = hideUntilDepsVisible; }
    public String getHideUntilDepsComplete() { return hideUntilDepsComplete; }
    public void setHideUntilDepsComplete(String hideUntilDepsComplete) { this.hideUntilDepsComplete = hideUntilDepsComplete; }
    public boolean isInvisibleUntilCompleted() { return invisibleUntilCompleted; }
    public void setInvisibleUntilCompleted(boolean invisibleUntilCompleted) { this.invisibleUntilCompleted = invisibleUntilCompleted; }
    public boolean isHideLockIcon() { return hideLockIcon; }
    public void setHideLockIcon(boolean hideLockIcon) { this.hideLockIcon = hideLockIcon; }
    public int getMinRequiredDependencies() { return minRequiredDependencies; }
    public void setMinRequiredDependencies(int minRequiredDependencies) { this.minRequiredDependencies = minRequiredDependencies; }
    public int getMaxCompletableDeps() { return maxCompletableDeps; }
    public void setMaxCompletableDeps(int maxCompletableDeps) { this.maxCompletableDeps = maxCompletableDeps; }
    public String getProgressionMode() { return progressionMode; }
    public void setProgressionMode(String progressionMode) { this.progressionMode = progressionMode; }
    public int getMinWidth() { return minWidth; }
    public void setMinWidth(int minWidth) { this.minWidth = minWidth; }
    public boolean isHideDependentLines() { return hideDependentLines; }
    public void setHideDependentLines(boolean hideDependentLines) { this.hideDependentLines = hideDependentLines; }
}
