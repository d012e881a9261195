package com.mojang.brigadier.suggestion;

import java.util.List;

/** Stand-in for brigadier's completion list, not Mojang's. */
public class Suggestions {

    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
