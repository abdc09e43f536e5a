/*
 * Four processor architectures; the constructor accepts each display label but keeps nothing.
 */
package app.ui;

public enum Arch {
	x86("x86"), 
	ARM("Arm"), 
	RISCV("Riscv"), 
	LOONGARCH("LoongArch");
	
	Arch(final String s) {
	}
}
