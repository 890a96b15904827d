/*
 * Immutable record for one tunable balance value, with its default, bounds and step.
 */
package com.evtenor.poisonousblood.balance;

public record PoisonousBloodBalanceEntry(String key, String category, String label, double value,
                                         double defaultValue, double min, double max, double step) {
}
