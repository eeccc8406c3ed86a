package c.h.b.a.p.e;

/** Stand-in for the barcode view type that ScanSettings names; the scanner here draws with its own views. */
public class a_2 {
}
