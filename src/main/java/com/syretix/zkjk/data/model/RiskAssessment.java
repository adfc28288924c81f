package com.syretix.zkjk.data.model;

/**
 * One risk assessment of the user; questionnaire_id opens its answers.
 */
public class RiskAssessment {

    private int questionnaire_id;
    private String title;
    private String format_time;
    private int source;

    public int getQuestionnaire_id() {
        return questionnaire_id;
    }

    public void setQuestionnaire_id(int questionnaire_id) {
        this.questionnaire_id = questionnaire_id;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat_time() {
        return format_time;
    }

    /**
     * 1: risk assessment questionnaire, 2: 4P questionnaire.
     */
    public int getSource() {
        return source;
    }
}
