package com.lanvezo.xjcautotasker.Bean;

/**
 * Posted after an action was added; judgeSetting gates reopening the editor on FloatUtil.getChangeData.
 */
public class ResumeActivityBean {
    private boolean judgeSetting;

    public ResumeActivityBean(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }

    public boolean isJudgeSetting() {
        return judgeSetting;
    }
}
