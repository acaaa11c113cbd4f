/*
 * Payload of a live course response, grouping the live section settings, the user part and a list
 * of prompts. Each PromptDTO pairs an int section id with a notice string.
 */
package com.valraria.tv.module.course.model;

import java.util.List;

public class CourseLiveBean {

    private CourseLiveInit live;
    private CourseLiveUser user;
    /**
     * Left null until setPrompt runs, so code that iterates the prompts must check for null first.
     */
    private List<PromptDTO> prompt;

    public CourseLiveInit getLive() {
        return live;
    }

    public void setLive(CourseLiveInit live) {
        this.live = live;
    }

    public CourseLiveUser getUser() {
        return user;
    }

    public void setUser(CourseLiveUser user) {
        this.user = user;
    }

    public List<PromptDTO> getPrompt() {
        return prompt;
    }

    public void setPrompt(List<PromptDTO> prompt) {
        this.prompt = prompt;
    }

    public static class PromptDTO {
        private int section_id;
        private String notice;

        public int getSection_id() {
            return section_id;
        }

        public void setSection_id(int section_id) {
            this.section_id = section_id;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
