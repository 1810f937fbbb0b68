/*
 * Empty class with no fields or methods.
 */
package com.alnetix.game.module.game.skill;

public class SkillRunN {
}
