package com.lanvezo.xjcautotasker.Bean;

/**
 * Posted after an action was added; judgeSetting gates reopening the editor on FloatUtil.getChangeData.
 */
public class ResumeActivityBeanImg {
    private boolean judgeSetting;

    public ResumeActivityBeanImg(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }

    public boolean isJudgeSetting() {
        return judgeSetting;
    }
}
