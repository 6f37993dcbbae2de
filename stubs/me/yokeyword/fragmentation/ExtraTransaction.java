// Replacement for Fragmentation (me.yokeyword.fragmentation): per-transaction options; the app sets none, so it carries none.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    ExtraTransaction() {
    }
}
