/*
 * Holds the bit-sliced working words as plain package-private long fields with no methods, so the
 * circuits in package unnamed read and write them directly instead of through arrays or accessors.
 * One instance carries values from one step to the next. A new instance starts with every word at
 * zero, as Java sets fields by default.
 */
package unnamed;

/**
 * The words that the bit-sliced circuits (BitsliceRound, BitsliceRound2, BlockRound and
 * StatePermutation) read and write in place. Each word holds 64 bit lanes.
 */
final class CipherState {
    /**
     * Each field is one 64-bit word, so a single AND, OR, XOR or NOT on it acts on all 64 lanes at
     * once.
     */
    long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB;
    long aC, aD, aE, aF, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY;
    long aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au;
    long av, aw, ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ;
    long bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm;
    long bn, bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, c, cA, cB, cC, cD, cE, cF, cG, ca, cb;
    long cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw, cx;
    /**
     * The r-numbered words follow the letter names; being fields, not locals, they keep their
     * values between calls made on the same instance.
     */
    long cy, cz, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, r1, r2, r3;
    long r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17, r18, r19, r20, r21, r22;
    long r23, r24, r25, r26, r27, r28, r29, r30, r31, r32, r33, r34, r35, r36, r37, r38, r39, r40;
    long r41, r42, r43, r44, r45, r46, r47, r48, r49, r50, r51, r52, r53, r54, r55, r56, r57, r58;
    long r59, r60, r61, r62, r63, r64, r65, r66, r67, r68, r69, r70, r71, r72, r73, r74, r75, r76;
    long r77, r78, r79, r80, r81, r82, r83, r84, r85, r86, r87, r88, r89, r90, r91, r92, r93, r94;
    long r95, r96, r97, r98, r99, r100, r101, r102, r103, r104, r105, r106, r107, r108, r109, r110;
    long r111, r112, r113, r114, r115, r116, r117, r118, r119, r120, r121, r122, r123, r124, r125;
    long r126, r127, r128, r129, r130, r131, r132, r133, r134, r135, r136, r137, r138, r139, r140;
    long r141, r142, r143, r144, r145, r146, r147, r148, r149, r150, r151, r152, r153, r154, r155;
    /**
     * Reading or writing these fields is a plain memory access with no synchronization, so one
     * instance must not be shared by threads running circuits at the same time.
     */
    long r156, r157, r158, r159, r160, w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w13, w14;
    long w15, w16, w17, w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w31, w32, w33;
    long w34, w35, w36, w37, w38, w39, w40, w41, w42, w44, w45, w47, w48, w49, w50, w52, w53, w54;
    long w56, w57, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73;
    long w74, w75, w76, w77, w78, w79, w80, w81, w82, w84, w85, w86, w87, w88, w89, w91, w92, w93;
    long w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107, w108, w110;
    long w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122, w123, w124, w125;
    long w126, w127, w128, w129, w130, w131, w132, w133, w134, w135, w136, w137, w138, w139, w140;
    long w141, w142, w143, w144, w145, w146, w147, w149, w150, w151, w152, w153, w154, w155, w157;
    long w158, w159, w160, w161, w162, w163, w164;
}
