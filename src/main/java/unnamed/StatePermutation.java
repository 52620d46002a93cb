/*
 * Runs one fixed, branch-free sequence of AND, OR, XOR and AND-NOT assignments over the integer
 * word fields of a CipherState, rewriting many of those words in place on each processBlock call.
 * StatePermutation keeps the state object given to its constructor, and processBlock reads and
 * writes only that object's fields. The BlockOperation byte arrays play no part, so all input and
 * output travel through the state words. Many words act as short-lived scratch slots that are
 * overwritten several times within one call, so statement order matters: each line reads whatever
 * the most recent earlier assignment left in a word. Every operator works bit by bit, so each bit
 * position of the words is transformed by the same formula, independently of the other positions.
 */
package unnamed;

/**
 * Declared final and reached through BlockOperation, so no subclass can override processBlock or
 * change the order of its steps.
 */
final class StatePermutation implements BlockOperation {

    /**
     * Only the reference is final; the words behind it are rewritten on every call, and two
     * StatePermutation objects built on the same CipherState act on the same words.
     */
    private final CipherState state;

    /**
     * Stores the reference it is given, not a copy. Every call to processBlock changes that same object
     * in place, so any other code holding it sees the new word values.
     */
    StatePermutation (CipherState state) {
        super();

        // A null argument is accepted here and only shows up as a NullPointerException on the
        // first field read inside processBlock.
        this.state = state;
    }

    // Mixes the state words in place with a fixed sequence of bitwise operations; the byte arrays are not read.
    @Override
    public final void processBlock (byte[] input, byte[] output) {

// Neither array is written either, so output keeps whatever it held and passing null for either
// array does not throw. w118 starts out as scratch holding the bits set in w29 but clear in w45,
// for example 1100 & ~1010 = 0100.
state.w118 = state.w29 & ~state.w45;

// The earlier content of w149 is kept and the new bits are flipped into it. The state must
// therefore be filled in before processBlock runs, because garbage in gives garbage out.
state.w149 = state.w118 ^ state.w149;

// Replacing w118 is only safe because its first value has already been folded into w149 on the
// line above; swapping those two steps would fold in the OR result instead.
state.w118 = state.w53 | state.w45;

state.w118 = state.w103 ^ state.w118;

// w88 holds w45 ^ w29 for a long stretch: w141 and w77 are derived from it at once, and it is read
// again after w37 has been updated, where it is OR-ed with w37.
state.w88 = state.w45 ^ state.w29;

state.w141 = state.w88 ^ state.w53;

state.w77 = state.w88 & ~state.w53;

state.w139 = state.w45 & state.w29;

// Together with the next line this leaves w139 & w53 in w140, because w139 ^ (w139 & ~w53) keeps
// exactly the bits of w139 that are also set in w53. With w139 = 0110 and w53 = 0011: 0110 & ~0011
// = 0100, and 0110 ^ 0100 = 0010, which equals 0110 & 0011.
state.w140 = state.w139 & ~state.w53;

state.w140 = state.w139 ^ state.w140;

state.w159 = state.w53 | state.w139;

state.w159 = state.w103 ^ state.w159;

// w112 gets the same OR that w159 got before w159 was XOR-ed with w103; it needs its own slot
// because w112 is later OR-ed with w37 and combined with w77.
state.w112 = state.w53 | state.w139;

state.w104 = state.w29 & ~state.w139;

state.w67 = state.w53 | state.w104;

state.w67 = state.w103 ^ state.w67;

state.w164 = state.w139 & ~state.w53;

state.w164 = state.w45 ^ state.w164;

state.w129 = state.w139 & ~state.w53;

state.w129 = state.w29 ^ state.w129;

// Reads the incoming contents of w82 rather than a value computed in this call, so w82, like w149,
// must already hold meaningful data when processBlock starts.
state.w82 = state.w82 & ~state.w34;

state.w82 = state.w99 ^ state.w82;

state.w72 = state.w34 | state.w72;

state.w72 = state.w100 ^ state.w72;

state.w72 = state.w50 & ~state.w72;

state.w72 = state.w82 ^ state.w72;

// w7 is folded here and then used as a mask by many later steps (for w93, w70, w112, w159, w140
// and others), so those steps see this updated w7, not the value the call began with.
state.w7 = state.w72 ^ state.w7;

state.w72 = state.w26 & state.w34;

state.w72 = state.w2 ^ state.w72;

state.w133 = state.w72 ^ state.w133;

state.w73 = state.w133 ^ state.w73;

state.w85 = state.w73 ^ state.w85;

// This ends a chain in which each step XORs the running value into the next word's old content, so
// w25 becomes its old value XOR w72 XOR the incoming w133, w73 and w85. Those three words are
// overwritten just below, so only w25 keeps the combined result.
state.w25 = state.w85 ^ state.w25;

state.w85 = state.w17 & ~state.w25;

state.w73 = state.w25 | state.w17;

state.w133 = state.w25 | state.w17;

// The OR computed one step earlier XOR-ed with w17 leaves w25 & ~w17. With w25 = 1010 and w17 =
// 0110: 1010 | 0110 = 1110, and 1110 ^ 0110 = 1000, which equals 1010 & ~0110.
state.w133 = state.w17 ^ state.w133;

state.w133 = state.w33 & ~state.w133;

state.w133 = state.w133 & ~state.w9;

state.w106 = state.w25 | state.w106;

state.w117 = state.w117 & ~state.w34;

state.w117 = state.w155 ^ state.w117;

state.w132 = state.w117 ^ state.w132;

state.w57 = state.w132 ^ state.w57;

// After its old value has gone into w57, w132 is repurposed as w57 & w41 and is not written again
// in this call; the w147, w117 and w155 steps read this value.
state.w132 = state.w57 & state.w41;

state.w147 = state.w132 ^ state.w147;

state.w147 = state.w147 | state.w3;

state.w147 = state.w57 ^ state.w147;

state.w117 = state.w33 & state.w132;

state.w117 = state.w132 ^ state.w117;

state.w102 = state.w117 ^ state.w102;

state.w102 = state.w25 | state.w102;

state.w117 = state.w41 & ~state.w132;

// w155 and w72 receive the same w33 & ~w117 into two slots because w72 is masked with w3 straight
// away, while w155 must survive until it is XOR-ed with w66 further down.
state.w155 = state.w33 & ~state.w117;

state.w72 = state.w33 & ~state.w117;

state.w72 = state.w3 & ~state.w72;

state.w82 = state.w117 ^ state.w33;

state.w100 = state.w41 & ~state.w57;

state.w100 = state.w33 & state.w100;

state.w99 = state.w3 & ~state.w100;

// The stored w119 is combined with w57 and used for w74 before w119 is overwritten with w33 & w57,
// so the w74 steps must stay ahead of that overwrite.
state.w119 = state.w57 ^ state.w119;

state.w74 = state.w119 | state.w3;

state.w74 = state.w25 | state.w74;

state.w74 = state.w119 ^ state.w74;

state.w74 = state.w49 | state.w74;

state.w119 = state.w33 & state.w57;

state.w56 = state.w119 & ~state.w3;

state.w124 = state.w57 & ~state.w41;

// w154 keeps its incoming value XOR w57 & ~w41; it is read twice later (for w124 and w155), both
// before anything else writes to it.
state.w154 = state.w124 ^ state.w154;

state.w124 = state.w3 & state.w154;

state.w124 = state.w25 | state.w124;

state.w138 = state.w57 | state.w41;

state.w66 = state.w138 ^ state.w66;

state.w72 = state.w66 ^ state.w72;

state.w102 = state.w72 ^ state.w102;

state.w99 = state.w138 ^ state.w99;

state.w99 = state.w99 & ~state.w25;

state.w72 = state.w3 & ~state.w57;

state.w66 = state.w57 ^ state.w41;

state.w81 = state.w33 & state.w66;

state.w81 = state.w117 ^ state.w81;

state.w81 = state.w3 & ~state.w81;

state.w81 = state.w119 ^ state.w81;

state.w81 = state.w81 & ~state.w25;

state.w81 = state.w56 ^ state.w81;

state.w81 = state.w49 | state.w81;

state.w81 = state.w102 ^ state.w81;

// w105 absorbs the whole w81 chain. The updated w105 is used later as a mask for w123, w134, w137,
// w141, w96 and w91, all of which come after this step.
state.w105 = state.w81 ^ state.w105;

state.w143 = state.w66 ^ state.w143;

// w143 has now absorbed both w66 and w3 on top of its incoming value, and it is read once more
// when w124 is built.
state.w143 = state.w143 ^ state.w3;

state.w155 = state.w66 ^ state.w155;

state.w155 = state.w155 & ~state.w3;

state.w155 = state.w82 ^ state.w155;

state.w106 = state.w155 ^ state.w106;

state.w155 = state.w3 & state.w66;

state.w155 = state.w82 ^ state.w155;

state.w99 = state.w155 ^ state.w99;

state.w155 = state.w33 & state.w66;

state.w155 = state.w132 ^ state.w155;

state.w155 = state.w155 | state.w3;

state.w155 = state.w154 ^ state.w155;

state.w124 = state.w155 ^ state.w124;

state.w124 = state.w124 & ~state.w49;

state.w124 = state.w106 ^ state.w124;

// w0 is updated here from the w124 chain and then serves as a mask for many later words (w153,
// w122, w110, w139, w157, w151 and others), so every one of those reads sees this new value.
state.w0 = state.w124 ^ state.w0;

state.w124 = state.w33 & ~state.w66;

state.w124 = state.w138 ^ state.w124;

state.w124 = state.w124 | state.w3;

state.w124 = state.w100 ^ state.w124;

state.w124 = state.w124 & ~state.w25;

state.w124 = state.w143 ^ state.w124;

state.w74 = state.w124 ^ state.w74;

state.w14 = state.w74 ^ state.w14;

state.w144 = state.w66 ^ state.w144;

state.w72 = state.w144 ^ state.w72;

state.w72 = state.w25 | state.w72;

state.w72 = state.w147 ^ state.w72;

state.w72 = state.w72 | state.w49;

state.w72 = state.w99 ^ state.w72;

state.w36 = state.w72 ^ state.w36;

// w36 must be folded before this OR, because w72 is later extended from it and w36 is also read as
// a mask in the w94, w160, w108 and w59 steps.
state.w72 = state.w6 | state.w36;

state.w59 = state.w130 | state.w59;

state.w59 = state.w18 ^ state.w59;

// w48 is updated once here, and the following runs of the form "word = w48 op word" then combine
// each word's incoming value with it. For example, w48 = 1111 and an old w150 of 0101 give 1111 &
// ~0101 = 1010.
state.w48 = state.w59 ^ state.w48;

state.w70 = state.w70 & state.w48;

state.w70 = state.w123 ^ state.w70;

state.w150 = state.w48 & ~state.w150;

state.w150 = state.w122 ^ state.w150;

state.w150 = state.w150 & ~state.w86;

state.w131 = state.w48 & ~state.w131;

state.w131 = state.w153 ^ state.w131;

state.w93 = state.w48 & ~state.w93;

state.w93 = state.w114 ^ state.w93;

state.w93 = state.w86 | state.w93;

state.w93 = state.w70 ^ state.w93;

// From here on w37 is the updated word. Every later read of w37 depends on this step running
// first, including the w93, w141, w157, w112 and w159 chains just below.
state.w37 = state.w93 ^ state.w37;

state.w93 = state.w37 | state.w103;

state.w93 = state.w157 ^ state.w93;

state.w93 = state.w7 & ~state.w93;

state.w141 = state.w141 ^ state.w37;

state.w157 = state.w37 & ~state.w146;

state.w157 = state.w140 ^ state.w157;

state.w70 = state.w157 & state.w7;

state.w70 = state.w157 ^ state.w70;

state.w70 = state.w61 & ~state.w70;

state.w112 = state.w37 | state.w112;

state.w112 = state.w77 ^ state.w112;

state.w112 = state.w7 & state.w112;

state.w159 = state.w159 & ~state.w37;

state.w159 = state.w89 ^ state.w159;

state.w159 = state.w7 & ~state.w159;

state.w118 = state.w37 & ~state.w118;

state.w118 = state.w146 ^ state.w118;

state.w159 = state.w118 ^ state.w159;

state.w158 = state.w158 & ~state.w37;

state.w158 = state.w53 ^ state.w158;

state.w93 = state.w158 ^ state.w93;

state.w93 = state.w61 & state.w93;

state.w140 = state.w140 & ~state.w37;

state.w140 = state.w139 ^ state.w140;

state.w140 = state.w7 & ~state.w140;

state.w140 = state.w141 ^ state.w140;

state.w93 = state.w140 ^ state.w93;

// w2 is updated here. The next three slots all receive w135 | w2, and w141 receives w135 & ~w2;
// each copy is later consumed differently.
state.w2 = state.w93 ^ state.w2;

state.w93 = state.w135 | state.w2;

state.w140 = state.w135 | state.w2;

state.w141 = state.w135 & ~state.w2;

state.w158 = state.w135 | state.w2;

state.w118 = state.w2 | state.w135;

// w2 | w135 XOR-ed with w135 gives w2 & ~w135. With w135 = 1100 and w2 = 1010: 1010 | 1100 = 1110,
// and 1110 ^ 1100 = 0010, which equals 1010 & 0011.
state.w118 = state.w135 ^ state.w118;

state.w103 = state.w37 | state.w103;

// This reads w149 as it stood after the first steps of the call; w149 is overwritten a few lines
// below, so this step must stay ahead of that.
state.w103 = state.w149 ^ state.w103;

state.w67 = state.w37 | state.w67;

state.w67 = state.w146 ^ state.w67;

state.w112 = state.w67 ^ state.w112;

state.w67 = state.w21 & ~state.w37;

state.w146 = state.w146 & ~state.w37;

state.w146 = state.w164 ^ state.w146;

state.w164 = state.w37 | state.w5;

state.w149 = state.w21 & state.w164;

state.w89 = state.w21 & state.w164;

state.w164 = state.w164 & ~state.w5;

// w164 has just been reduced to (w37 | w5) & ~w5, which is w37 & ~w5, so w149 becomes (w37 & ~w5)
// ^ (w21 & (w37 | w5)). For example, w37 = 1100, w5 = 1010 and w21 = 0110 give 0100 ^ 0110 = 0010.
state.w149 = state.w164 ^ state.w149;

state.w149 = state.w29 & ~state.w149;

state.w164 = state.w21 & ~state.w37;

state.w157 = state.w21 & state.w37;

state.w114 = state.w5 & ~state.w37;

state.w89 = state.w114 ^ state.w89;

state.w101 = state.w89 ^ state.w101;

state.w101 = state.w84 & state.w101;

state.w114 = state.w21 & state.w114;

state.w114 = state.w5 ^ state.w114;

state.w89 = state.w37 & state.w5;

state.w157 = state.w89 ^ state.w157;

state.w157 = state.w29 & ~state.w157;

state.w157 = state.w114 ^ state.w157;

state.w153 = state.w21 & state.w89;

state.w153 = state.w29 & ~state.w153;

state.w153 = state.w120 ^ state.w153;

state.w101 = state.w153 ^ state.w101;

// w153 takes the OR of w101 and w121 before the next line overwrites w101 with their AND, so the
// OR still sees the old w101.
state.w153 = state.w101 | state.w121;

state.w101 = state.w121 & state.w101;

state.w120 = state.w21 & ~state.w89;

state.w120 = state.w29 & ~state.w120;

state.w122 = state.w21 & ~state.w89;

state.w122 = state.w37 ^ state.w122;

state.w96 = state.w122 ^ state.w96;

state.w96 = state.w84 & ~state.w96;

state.w164 = state.w89 ^ state.w164;

state.w122 = state.w29 & state.w164;

state.w122 = state.w114 ^ state.w122;

state.w122 = state.w84 & ~state.w122;

state.w164 = state.w29 & state.w164;

state.w89 = state.w5 & ~state.w89;

state.w67 = state.w89 ^ state.w67;

state.w164 = state.w67 ^ state.w164;

state.w164 = state.w84 & ~state.w164;

state.w164 = state.w157 ^ state.w164;

state.w89 = state.w21 & ~state.w89;

state.w89 = state.w37 ^ state.w89;

state.w149 = state.w89 ^ state.w149;

state.w96 = state.w149 ^ state.w96;

state.w149 = state.w96 | state.w121;

state.w149 = state.w164 ^ state.w149;

// After its XOR with w48, w149 becomes a frequently used mask in the w24 and w107 chains; the w158
// step just below reads the new value.
state.w149 = state.w149 ^ state.w48;

state.w158 = state.w149 & ~state.w158;

state.w96 = state.w121 & state.w96;

state.w96 = state.w164 ^ state.w96;

// w34 is folded here, and all later uses of w34 as a mask (w96, w145, w151, w113, w128 and more)
// see this updated value.
state.w34 = state.w96 ^ state.w34;

state.w96 = state.w118 & ~state.w34;

state.w120 = state.w89 ^ state.w120;

state.w122 = state.w120 ^ state.w122;

state.w101 = state.w122 ^ state.w101;

state.w52 = state.w101 ^ state.w52;

state.w153 = state.w122 ^ state.w153;

state.w62 = state.w153 ^ state.w62;

state.w153 = state.w62 & ~state.w0;

// This leaves w0 | w62 in w153, since w0 ^ (w62 & ~w0) keeps every set bit of w0 and adds w62
// where w0 is clear. For example, w0 = 1100 and w62 = 1010 give 1100 ^ 0010 = 1110.
state.w153 = state.w0 ^ state.w153;

state.w122 = state.w62 & state.w0;

state.w88 = state.w37 | state.w88;

state.w88 = state.w129 ^ state.w88;

state.w88 = state.w7 & ~state.w88;

state.w88 = state.w146 ^ state.w88;

state.w70 = state.w88 ^ state.w70;

state.w22 = state.w70 ^ state.w22;

state.w98 = state.w37 | state.w98;

state.w98 = state.w77 ^ state.w98;

state.w98 = state.w7 & ~state.w98;

state.w98 = state.w104 ^ state.w98;

state.w98 = state.w61 & ~state.w98;

state.w98 = state.w112 ^ state.w98;

state.w4 = state.w98 ^ state.w4;

state.w98 = state.w4 & state.w20;

// Because w98 holds w4 & w20, this reduces to w20 & ~w4. With w4 = 1100 and w20 = 1010: w98 =
// 1000, w112 = 0010, w104 = 0100, w146 = 0110 and w129 = 1110.
state.w112 = state.w20 & ~state.w98;

state.w104 = state.w4 & ~state.w20;

state.w77 = state.w104 & ~state.w36;

state.w70 = state.w20 & ~state.w4;

state.w88 = state.w36 & state.w70;

state.w146 = state.w4 ^ state.w20;

state.w129 = state.w20 | state.w4;

// (w20 | w4) & ~w20 equals w4 & ~w20, the same bits as w104; with the numbers above this is 0100.
state.w101 = state.w129 & ~state.w20;

state.w139 = state.w37 | state.w139;

state.w139 = state.w113 ^ state.w139;

state.w139 = state.w139 & state.w7;

state.w139 = state.w103 ^ state.w139;

state.w139 = state.w139 & state.w61;

state.w139 = state.w159 ^ state.w139;

state.w16 = state.w139 ^ state.w16;

state.w107 = state.w48 & ~state.w107;

state.w107 = state.w13 ^ state.w107;

state.w107 = state.w86 | state.w107;

state.w111 = state.w48 & state.w111;

state.w111 = state.w110 ^ state.w111;

state.w150 = state.w111 ^ state.w150;

state.w15 = state.w150 ^ state.w15;

state.w150 = state.w15 ^ state.w39;

state.w111 = state.w150 & state.w31;

state.w111 = state.w151 ^ state.w111;

state.w71 = state.w111 ^ state.w71;

state.w111 = state.w15 & ~state.w61;

state.w151 = state.w61 | state.w111;

state.w151 = state.w151 & ~state.w39;

state.w110 = state.w111 & ~state.w39;

// w111 ^ (w111 & ~w39) leaves w111 & w39 in w110; for example, w111 = 0110 and w39 = 0011 give
// 0110 ^ 0100 = 0010.
state.w110 = state.w111 ^ state.w110;

state.w110 = state.w110 & state.w31;

state.w13 = state.w111 ^ state.w39;

state.w13 = state.w31 & state.w13;

state.w111 = state.w39 | state.w111;

state.w139 = state.w15 ^ state.w61;

state.w136 = state.w139 ^ state.w136;

state.w159 = state.w15 & ~state.w39;

state.w68 = state.w159 ^ state.w68;

state.w68 = state.w68 & ~state.w23;

// w159 receives w15 & ~w39 a second time because its first copy was consumed into w68 two steps
// earlier.
state.w159 = state.w15 & ~state.w39;

state.w159 = state.w139 ^ state.w159;

state.w159 = state.w159 & state.w31;

state.w159 = state.w151 ^ state.w159;

state.w159 = state.w23 | state.w159;

state.w151 = state.w15 | state.w61;

state.w103 = state.w31 & ~state.w151;

state.w103 = state.w150 ^ state.w103;

state.w79 = state.w103 ^ state.w79;

state.w151 = state.w39 | state.w151;

// Because w151 holds w15 | w61 at this point, this step leaves (w39 | w61) & ~w15. For example,
// w15 = 1100, w61 = 1010 and w39 = 0001 give 1111 ^ 1100 = 0011.
state.w151 = state.w15 ^ state.w151;

state.w103 = state.w61 & ~state.w15;

// w103 is w61 & ~w15, so w61 & ~w103 equals w61 & w15.
state.w150 = state.w61 & ~state.w103;

state.w150 = state.w39 | state.w150;

state.w150 = state.w103 ^ state.w150;

state.w150 = state.w31 & state.w150;

state.w150 = state.w139 ^ state.w150;

state.w160 = state.w150 ^ state.w160;

state.w76 = state.w103 ^ state.w76;

state.w76 = state.w76 & ~state.w23;

state.w76 = state.w110 ^ state.w76;

state.w76 = state.w7 & ~state.w76;

state.w76 = state.w79 ^ state.w76;

state.w32 = state.w76 ^ state.w32;

state.w76 = state.w32 & ~state.w16;

// Since w76 is w32 & ~w16, this gives w32 & w16, the same bits as w150 receives a few steps later.
// The surrounding lines also derive w16 | w32, w16 & ~w32 and w16 ^ w32, all from the just-updated
// w32.
state.w79 = state.w32 & ~state.w76;

state.w110 = state.w0 | state.w32;

state.w150 = state.w32 & state.w16;

state.w139 = state.w150 & state.w0;

state.w113 = state.w16 | state.w32;

state.w120 = state.w16 & ~state.w32;

state.w89 = state.w120 | state.w32;

state.w164 = state.w16 ^ state.w32;

state.w157 = state.w0 | state.w164;

state.w103 = state.w39 | state.w103;

state.w13 = state.w103 ^ state.w13;

state.w142 = state.w13 ^ state.w142;

state.w142 = state.w7 & state.w142;

state.w142 = state.w160 ^ state.w142;

state.w50 = state.w142 ^ state.w50;

state.w142 = state.w15 & state.w61;

state.w111 = state.w142 ^ state.w111;

state.w111 = state.w31 | state.w111;

state.w111 = state.w128 ^ state.w111;

state.w94 = state.w111 ^ state.w94;

state.w94 = state.w94 & state.w7;

state.w94 = state.w71 ^ state.w94;

state.w28 = state.w94 ^ state.w28;

state.w94 = state.w28 | state.w6;

state.w94 = state.w36 & ~state.w94;

state.w71 = state.w28 | state.w36;

state.w111 = state.w28 | state.w6;

state.w128 = state.w6 & ~state.w28;

state.w160 = state.w128 & ~state.w36;

// w160 and w128 both receive w6 & ~w28 & ~w36; each slot is later combined separately, w160 with
// w13 and w128 with w126.
state.w128 = state.w128 & ~state.w36;

state.w13 = state.w6 & ~state.w28;

state.w142 = state.w142 & ~state.w39;

state.w103 = state.w142 & state.w31;

state.w103 = state.w136 ^ state.w103;

state.w68 = state.w103 ^ state.w68;

state.w68 = state.w7 & ~state.w68;

state.w142 = state.w31 & ~state.w142;

state.w142 = state.w151 ^ state.w142;

state.w159 = state.w142 ^ state.w159;

state.w68 = state.w159 ^ state.w68;

state.w54 = state.w68 ^ state.w54;

state.w68 = state.w54 & ~state.w0;

state.w115 = state.w48 & ~state.w115;

state.w115 = state.w95 ^ state.w115;

state.w107 = state.w115 ^ state.w107;

// w19 is folded from the w107 chain, and nearly every step in the next block combines a word with
// this new w19, so this line must come first.
state.w19 = state.w107 ^ state.w19;

state.w107 = state.w3 & ~state.w19;

state.w107 = state.w134 ^ state.w107;

state.w107 = state.w107 & ~state.w11;

state.w162 = state.w19 | state.w162;

state.w162 = state.w91 ^ state.w162;

state.w162 = state.w162 ^ state.w11;

state.w115 = state.w92 & ~state.w19;

state.w115 = state.w116 ^ state.w115;

state.w95 = state.w19 | state.w91;

state.w95 = state.w3 ^ state.w95;

state.w108 = state.w95 ^ state.w108;

state.w95 = state.w35 & ~state.w19;

state.w95 = state.w92 ^ state.w95;

state.w95 = state.w95 & state.w11;

state.w159 = state.w19 | state.w35;

state.w159 = state.w91 ^ state.w159;

state.w159 = state.w11 | state.w159;

state.w142 = state.w19 | state.w35;

state.w151 = state.w116 ^ state.w19;

state.w151 = state.w11 & ~state.w151;

state.w151 = state.w142 ^ state.w151;

state.w151 = state.w57 | state.w151;

state.w142 = state.w3 & ~state.w19;

state.w142 = state.w11 | state.w142;

state.w103 = state.w134 & ~state.w19;

// w134 ^ (w134 & ~w19) leaves w134 & w19 in w103.
state.w103 = state.w134 ^ state.w103;

state.w126 = state.w103 ^ state.w126;

state.w126 = state.w57 | state.w126;

state.w107 = state.w103 ^ state.w107;

state.w107 = state.w57 | state.w107;

state.w95 = state.w103 ^ state.w95;

state.w95 = state.w95 & ~state.w57;

state.w95 = state.w19 ^ state.w95;

state.w95 = state.w27 & ~state.w95;

state.w161 = state.w103 ^ state.w161;

state.w103 = state.w11 | state.w19;

state.w151 = state.w103 ^ state.w151;

state.w151 = state.w27 & ~state.w151;

state.w103 = state.w116 & ~state.w19;

state.w103 = state.w35 ^ state.w103;

state.w103 = state.w103 & state.w11;

state.w103 = state.w35 ^ state.w103;

state.w103 = state.w57 | state.w103;

state.w136 = state.w19 | state.w91;

state.w134 = state.w134 & ~state.w19;

state.w134 = state.w92 ^ state.w134;

state.w75 = state.w134 ^ state.w75;

state.w75 = state.w75 & ~state.w57;

state.w75 = state.w162 ^ state.w75;

state.w162 = state.w125 & ~state.w19;

state.w162 = state.w3 ^ state.w162;

state.w162 = state.w162 & state.w11;

state.w162 = state.w136 ^ state.w162;

state.w126 = state.w162 ^ state.w126;

state.w116 = state.w116 & ~state.w19;

state.w116 = state.w91 ^ state.w116;

state.w91 = state.w11 & ~state.w116;

state.w91 = state.w115 ^ state.w91;

state.w103 = state.w91 ^ state.w103;

state.w151 = state.w103 ^ state.w151;

state.w42 = state.w151 ^ state.w42;

state.w142 = state.w116 ^ state.w142;

state.w107 = state.w142 ^ state.w107;

state.w95 = state.w107 ^ state.w95;

state.w38 = state.w95 ^ state.w38;

state.w163 = state.w19 | state.w163;

state.w163 = state.w125 ^ state.w163;

state.w159 = state.w163 ^ state.w159;

state.w159 = state.w159 & ~state.w57;

state.w159 = state.w161 ^ state.w159;

state.w159 = state.w27 & ~state.w159;

state.w159 = state.w126 ^ state.w159;

// w24 is finalised here and then drives a long run of derived words together with w2, w135, w149
// and w32. Those words feed the w8 and w40 combinations much further down.
state.w24 = state.w159 ^ state.w24;

state.w159 = state.w2 | state.w24;

state.w93 = state.w159 ^ state.w93;

state.w158 = state.w93 ^ state.w158;

state.w158 = state.w32 & ~state.w158;

state.w159 = state.w135 | state.w159;

state.w159 = state.w149 | state.w159;

state.w89 = state.w24 & state.w89;

state.w89 = state.w32 ^ state.w89;

state.w126 = state.w135 | state.w24;

state.w161 = state.w24 & state.w120;

state.w125 = state.w2 ^ state.w24;

state.w95 = state.w149 | state.w125;

state.w107 = state.w125 & ~state.w135;

state.w107 = state.w2 ^ state.w107;

state.w142 = state.w125 ^ state.w135;

state.w116 = state.w125 & ~state.w135;

state.w151 = state.w24 & state.w32;

state.w151 = state.w0 | state.w151;

state.w151 = state.w89 ^ state.w151;

state.w89 = state.w2 & ~state.w24;

state.w103 = state.w89 & ~state.w135;

state.w103 = state.w103 & ~state.w149;

state.w159 = state.w89 ^ state.w159;

state.w159 = state.w32 & ~state.w159;

state.w91 = state.w89 | state.w24;

state.w115 = state.w91 ^ state.w135;

state.w103 = state.w115 ^ state.w103;

state.w89 = state.w89 & ~state.w149;

state.w89 = state.w93 ^ state.w89;

state.w89 = state.w32 & state.w89;

state.w89 = state.w103 ^ state.w89;

state.w103 = state.w24 & state.w2;

state.w93 = state.w103 & ~state.w149;

state.w93 = state.w107 ^ state.w93;

state.w93 = state.w32 & ~state.w93;

state.w115 = state.w103 & ~state.w135;

state.w115 = state.w103 ^ state.w115;

state.w95 = state.w115 ^ state.w95;

state.w95 = state.w32 & ~state.w95;

state.w115 = state.w115 & ~state.w149;

state.w115 = state.w126 ^ state.w115;

state.w93 = state.w115 ^ state.w93;

state.w103 = state.w149 | state.w103;

state.w103 = state.w142 ^ state.w103;

state.w159 = state.w103 ^ state.w159;

state.w103 = state.w164 ^ state.w24;

state.w142 = state.w24 & ~state.w120;

state.w142 = state.w150 ^ state.w142;

state.w115 = state.w24 & state.w150;

state.w157 = state.w115 ^ state.w157;

state.w115 = state.w24 & ~state.w135;

state.w140 = state.w24 ^ state.w140;

state.w126 = state.w149 & ~state.w140;

state.w126 = state.w107 ^ state.w126;

state.w95 = state.w126 ^ state.w95;

state.w126 = state.w24 & ~state.w164;

state.w126 = state.w164 ^ state.w126;

state.w113 = state.w24 & ~state.w113;

state.w113 = state.w120 ^ state.w113;

state.w107 = state.w24 & ~state.w2;

// Because w107 holds w24 & ~w2, w24 & ~w107 equals w24 & w2.
state.w162 = state.w24 & ~state.w107;

state.w136 = state.w135 | state.w162;

state.w136 = state.w125 ^ state.w136;

state.w136 = state.w136 & ~state.w149;

state.w136 = state.w140 ^ state.w136;

state.w158 = state.w136 ^ state.w158;

state.w116 = state.w162 ^ state.w116;

state.w115 = state.w162 ^ state.w115;

state.w162 = state.w107 & ~state.w135;

// This leaves w107 & w135 in w162; the next step gives w135 & ~w107 for w140 by XOR-ing with the
// OR instead.
state.w162 = state.w107 ^ state.w162;

state.w136 = state.w32 & ~state.w162;

state.w140 = state.w135 | state.w107;

state.w140 = state.w107 ^ state.w140;

state.w140 = state.w149 & ~state.w140;

state.w140 = state.w125 ^ state.w140;

state.w136 = state.w140 ^ state.w136;

state.w140 = state.w149 | state.w107;

state.w140 = state.w115 ^ state.w140;

state.w140 = state.w32 & state.w140;

state.w140 = state.w162 ^ state.w140;

state.w107 = state.w135 | state.w107;

state.w107 = state.w91 ^ state.w107;

state.w107 = state.w149 | state.w107;

state.w107 = state.w116 ^ state.w107;

// w107 ends with w32 XOR-ed in; this value is read later in the w40 step that updates w37.
state.w107 = state.w107 ^ state.w32;

state.w116 = state.w24 & ~state.w76;

state.w116 = state.w79 ^ state.w116;

state.w91 = state.w0 | state.w116;

state.w91 = state.w113 ^ state.w91;

state.w116 = state.w0 | state.w116;

state.w116 = state.w76 ^ state.w116;

state.w113 = state.w24 & ~state.w32;

state.w113 = state.w120 ^ state.w113;

state.w113 = state.w0 | state.w113;

state.w113 = state.w142 ^ state.w113;

state.w79 = state.w24 & ~state.w79;

state.w79 = state.w164 ^ state.w79;

state.w79 = state.w0 | state.w79;

state.w79 = state.w161 ^ state.w79;

state.w161 = state.w24 & ~state.w32;

state.w161 = state.w32 ^ state.w161;

state.w164 = state.w161 & ~state.w0;

state.w164 = state.w24 ^ state.w164;

state.w161 = state.w0 | state.w161;

state.w76 = state.w24 & state.w76;

state.w76 = state.w32 ^ state.w76;

state.w161 = state.w76 ^ state.w161;

state.w142 = state.w0 | state.w76;

state.w142 = state.w103 ^ state.w142;

state.w120 = state.w24 & ~state.w32;

state.w120 = state.w0 | state.w120;

state.w120 = state.w126 ^ state.w120;

state.w150 = state.w24 & state.w150;

state.w150 = state.w16 ^ state.w150;

state.w150 = state.w0 & state.w150;

state.w150 = state.w103 ^ state.w150;

state.w87 = state.w163 ^ state.w87;

state.w87 = state.w57 | state.w87;

state.w87 = state.w108 ^ state.w87;

state.w87 = state.w87 & state.w27;

state.w87 = state.w75 ^ state.w87;

// w44 is folded here and, with w6 and w28, drives the following block of AND-NOT and OR
// combinations.
state.w44 = state.w87 ^ state.w44;

state.w87 = state.w44 & ~state.w6;

state.w75 = state.w6 & ~state.w44;

state.w108 = state.w75 & ~state.w28;

state.w108 = state.w75 ^ state.w108;

state.w108 = state.w108 & ~state.w36;

state.w75 = state.w75 & ~state.w28;

state.w75 = state.w87 ^ state.w75;

state.w163 = state.w75 & ~state.w36;

state.w75 = state.w75 & ~state.w36;

state.w103 = state.w44 ^ state.w6;

state.w126 = state.w103 & ~state.w28;

state.w162 = state.w44 & state.w6;

state.w115 = state.w6 & ~state.w162;

state.w71 = state.w115 ^ state.w71;

state.w125 = state.w28 | state.w115;

state.w125 = state.w87 ^ state.w125;

state.w125 = state.w125 ^ state.w36;

state.w111 = state.w115 ^ state.w111;

state.w134 = state.w111 & ~state.w36;

state.w75 = state.w111 ^ state.w75;

state.w13 = state.w162 ^ state.w13;

state.w160 = state.w13 ^ state.w160;

state.w92 = state.w162 & ~state.w28;

state.w92 = state.w92 & ~state.w36;

state.w92 = state.w115 ^ state.w92;

state.w115 = state.w28 | state.w162;

state.w67 = state.w6 | state.w44;

state.w114 = state.w67 & ~state.w28;

state.w123 = state.w28 | state.w67;

// w67 ^ (w28 | w67) leaves w28 & ~w67, which the next line XORs with w36.
state.w123 = state.w67 ^ state.w123;

state.w123 = state.w123 ^ state.w36;

state.w59 = state.w28 | state.w67;

state.w59 = state.w87 ^ state.w59;

state.w72 = state.w59 ^ state.w72;

state.w59 = state.w67 & ~state.w28;

state.w59 = state.w162 ^ state.w59;

state.w59 = state.w59 & ~state.w36;

state.w87 = state.w67 & ~state.w6;

state.w163 = state.w87 ^ state.w163;

state.w126 = state.w87 ^ state.w126;

state.w128 = state.w126 ^ state.w128;

state.w126 = state.w36 & ~state.w126;

state.w126 = state.w111 ^ state.w126;

state.w111 = state.w28 | state.w87;

state.w111 = state.w162 ^ state.w111;

state.w134 = state.w111 ^ state.w134;

state.w114 = state.w87 ^ state.w114;

state.w114 = state.w36 | state.w114;

state.w114 = state.w13 ^ state.w114;

state.w67 = state.w28 | state.w67;

state.w67 = state.w103 ^ state.w67;

state.w59 = state.w67 ^ state.w59;

state.w48 = state.w78 & state.w48;

state.w48 = state.w69 ^ state.w48;

state.w86 = state.w48 | state.w86;

state.w86 = state.w131 ^ state.w86;

// w1 is updated here and then combined with w17, w25 and w33 in the block below; those later w17
// and w25 reads see values already fixed earlier in this call.
state.w1 = state.w86 ^ state.w1;

state.w86 = state.w17 & state.w1;

state.w131 = state.w17 & ~state.w86;

state.w131 = state.w25 | state.w131;

state.w131 = state.w33 & state.w131;

state.w73 = state.w86 ^ state.w73;

state.w73 = state.w33 & ~state.w73;

state.w133 = state.w73 ^ state.w133;

state.w133 = state.w63 | state.w133;

state.w73 = state.w86 & ~state.w25;

// w86 ^ (w86 & ~w25) leaves w86 & w25; for example, w86 = 0110 and w25 = 1010 give 0110 ^ 0100 =
// 0010.
state.w73 = state.w86 ^ state.w73;

state.w86 = state.w33 & state.w73;

state.w73 = state.w33 & ~state.w73;

state.w48 = state.w1 ^ state.w17;

state.w69 = state.w25 | state.w48;

state.w78 = state.w25 | state.w48;

// w48 ^ (w25 | w48) leaves w25 & ~w48.
state.w78 = state.w48 ^ state.w78;

state.w78 = state.w33 & ~state.w78;

state.w67 = state.w48 & ~state.w25;

state.w67 = state.w48 ^ state.w67;

state.w86 = state.w67 ^ state.w86;

state.w131 = state.w67 ^ state.w131;

state.w85 = state.w48 ^ state.w85;

state.w78 = state.w85 ^ state.w78;

state.w78 = state.w9 | state.w78;

state.w78 = state.w131 ^ state.w78;

state.w78 = state.w63 | state.w78;

state.w131 = state.w33 & state.w85;

state.w85 = state.w85 & ~state.w33;

state.w48 = state.w25 | state.w48;

state.w48 = state.w1 ^ state.w48;

state.w67 = state.w1 & ~state.w17;

state.w67 = state.w67 ^ state.w25;

state.w85 = state.w67 ^ state.w85;

state.w103 = state.w25 | state.w1;

state.w103 = state.w33 & ~state.w103;

state.w103 = state.w48 ^ state.w103;

state.w103 = state.w103 & ~state.w9;

state.w48 = state.w1 | state.w17;

state.w13 = state.w33 & state.w48;

state.w13 = state.w67 ^ state.w13;

state.w103 = state.w13 ^ state.w103;

// (w1 | w17) & ~w17 equals w1 & ~w17.
state.w48 = state.w48 & ~state.w17;

state.w131 = state.w48 ^ state.w131;

state.w131 = state.w9 | state.w131;

state.w131 = state.w86 ^ state.w131;

state.w131 = state.w63 & state.w131;

state.w65 = state.w1 | state.w65;

state.w65 = state.w97 ^ state.w65;

state.w60 = state.w65 ^ state.w60;

state.w65 = state.w38 | state.w60;

state.w128 = state.w60 & ~state.w128;

state.w128 = state.w75 ^ state.w128;

state.w71 = state.w60 & state.w71;

state.w71 = state.w108 ^ state.w71;

state.w71 = state.w71 | state.w52;

state.w108 = state.w60 & ~state.w22;

state.w75 = state.w22 | state.w108;

state.w94 = state.w60 & ~state.w94;

state.w94 = state.w134 ^ state.w94;

state.w115 = state.w60 & ~state.w115;

state.w115 = state.w163 ^ state.w115;

state.w115 = state.w52 | state.w115;

state.w163 = state.w22 | state.w60;

state.w92 = state.w60 & state.w92;

state.w92 = state.w125 ^ state.w92;

state.w71 = state.w92 ^ state.w71;

state.w3 = state.w71 ^ state.w3;

state.w59 = state.w60 & ~state.w59;

state.w59 = state.w126 ^ state.w59;

state.w115 = state.w59 ^ state.w115;

// w115 picks up w17 at the end; it is later read as a mask in the w89 and w134 steps, which
// therefore depend on this step coming first.
state.w115 = state.w115 ^ state.w17;

state.w59 = state.w60 & state.w22;

state.w126 = state.w22 & ~state.w60;

state.w71 = state.w38 & ~state.w126;

state.w92 = state.w22 & ~state.w126;

state.w72 = state.w60 & state.w72;

state.w72 = state.w123 ^ state.w72;

state.w72 = state.w52 | state.w72;

state.w72 = state.w94 ^ state.w72;

state.w23 = state.w72 ^ state.w23;

state.w160 = state.w60 & state.w160;

state.w160 = state.w114 ^ state.w160;

state.w160 = state.w160 & ~state.w52;

state.w160 = state.w128 ^ state.w160;

state.w5 = state.w160 ^ state.w5;

state.w160 = state.w60 ^ state.w22;

state.w127 = state.w1 | state.w127;

state.w127 = state.w80 ^ state.w127;

state.w10 = state.w127 ^ state.w10;

state.w127 = state.w1 & ~state.w25;

state.w127 = state.w17 ^ state.w127;

state.w73 = state.w127 ^ state.w73;

state.w127 = state.w25 | state.w1;

// w1 ^ (w25 | w1) leaves w25 & ~w1, which is then masked by w33.
state.w127 = state.w1 ^ state.w127;

state.w80 = state.w33 & ~state.w127;

state.w80 = state.w69 ^ state.w80;

state.w80 = state.w9 | state.w80;

state.w137 = state.w1 | state.w137;

state.w137 = state.w152 ^ state.w137;

// w8 is updated here, and the next several words (w151, w157, w76, w120, w161, w164, w110) are
// each w8 combined with a value built earlier in this call from w24, w0 and w32, so those earlier
// chains must finish first.
state.w8 = state.w137 ^ state.w8;

state.w151 = state.w8 & state.w151;

state.w151 = state.w116 ^ state.w151;

state.w151 = state.w62 & state.w151;

state.w157 = state.w8 & state.w157;

state.w157 = state.w79 ^ state.w157;

state.w157 = state.w157 | state.w62;

state.w76 = state.w8 & state.w76;

state.w76 = state.w139 ^ state.w76;

state.w76 = state.w62 | state.w76;

state.w120 = state.w8 & state.w120;

state.w120 = state.w91 ^ state.w120;

state.w120 = state.w120 & ~state.w62;

state.w161 = state.w8 & state.w161;

state.w161 = state.w113 ^ state.w161;

state.w76 = state.w161 ^ state.w76;

state.w41 = state.w76 ^ state.w41;

state.w164 = state.w8 & ~state.w164;

state.w164 = state.w142 ^ state.w164;

state.w157 = state.w164 ^ state.w157;

state.w27 = state.w157 ^ state.w27;

state.w157 = state.w5 & ~state.w27;

// w5 ^ (w5 & ~w27) leaves w5 & w27; the three following slots take w27 | w5, w5 ^ w27 and w5 &
// ~w27 from the same pair.
state.w157 = state.w5 ^ state.w157;

state.w142 = state.w27 | state.w5;

state.w76 = state.w5 ^ state.w27;

state.w161 = state.w5 & ~state.w27;

state.w151 = state.w164 ^ state.w151;

state.w31 = state.w151 ^ state.w31;

state.w110 = state.w8 & state.w110;

state.w110 = state.w150 ^ state.w110;

state.w120 = state.w110 ^ state.w120;

state.w84 = state.w120 ^ state.w84;

state.w120 = state.w5 | state.w84;

state.w110 = state.w5 & ~state.w84;

state.w64 = state.w64 & ~state.w1;

state.w64 = state.w145 ^ state.w64;

state.w58 = state.w64 ^ state.w58;

state.w64 = state.w42 & state.w58;

state.w145 = state.w34 ^ state.w58;

state.w150 = state.w42 & state.w145;

state.w151 = state.w34 & ~state.w58;

state.w164 = state.w58 | state.w151;

state.w113 = state.w34 | state.w58;

state.w91 = state.w58 & ~state.w34;

// Since w91 is w58 & ~w34, w58 & ~w91 equals w58 & w34. For example, w58 = 1100 and w34 = 1010
// give w91 = 0100 and this result 1000.
state.w139 = state.w58 & ~state.w91;

state.w79 = state.w50 & ~state.w91;

state.w116 = state.w1 & ~state.w25;

state.w137 = state.w116 & ~state.w33;

state.w137 = state.w9 | state.w137;

state.w137 = state.w85 ^ state.w137;

state.w133 = state.w137 ^ state.w133;

// w40 is folded here and masks the next three chains (w140, w89, w95), which in turn update w15,
// w37 and w19.
state.w40 = state.w133 ^ state.w40;

state.w140 = state.w40 & ~state.w140;

state.w140 = state.w136 ^ state.w140;

state.w15 = state.w140 ^ state.w15;

state.w140 = state.w15 & ~state.w23;

state.w136 = state.w31 | state.w15;

state.w133 = state.w15 & state.w23;

state.w89 = state.w40 & ~state.w89;

state.w89 = state.w158 ^ state.w89;

state.w89 = state.w89 ^ state.w1;

state.w158 = state.w89 & state.w115;

state.w95 = state.w40 & ~state.w95;

state.w95 = state.w107 ^ state.w95;

state.w37 = state.w95 ^ state.w37;

state.w95 = state.w37 & ~state.w5;

state.w107 = state.w5 | state.w37;

state.w93 = state.w40 & state.w93;

state.w93 = state.w159 ^ state.w93;

state.w19 = state.w93 ^ state.w19;

state.w93 = state.w19 & ~state.w27;

state.w159 = state.w27 | state.w19;

state.w116 = state.w33 & state.w116;

state.w116 = state.w127 ^ state.w116;

state.w116 = state.w9 | state.w116;

state.w116 = state.w73 ^ state.w116;

state.w131 = state.w116 ^ state.w131;

// w26 is updated here and is combined with almost every word in the block that follows, so every
// one of those combinations sees this new value.
state.w26 = state.w131 ^ state.w26;

state.w131 = state.w26 & ~state.w113;

state.w131 = state.w42 & state.w131;

state.w73 = state.w26 & ~state.w58;

state.w73 = state.w42 | state.w73;

state.w113 = state.w113 ^ state.w26;

state.w131 = state.w113 ^ state.w131;

state.w127 = state.w26 & state.w34;

state.w127 = state.w58 ^ state.w127;

state.w127 = state.w42 & state.w127;

state.w137 = state.w26 & ~state.w91;

state.w137 = state.w151 ^ state.w137;

state.w85 = state.w42 & state.w137;

state.w85 = state.w139 ^ state.w85;

state.w152 = state.w26 & state.w164;

state.w152 = state.w34 ^ state.w152;

state.w64 = state.w152 ^ state.w64;

state.w64 = state.w50 & state.w64;

state.w152 = state.w135 | state.w26;

state.w69 = state.w2 | state.w152;

state.w152 = state.w2 | state.w152;

state.w152 = state.w26 ^ state.w152;

state.w128 = state.w26 & ~state.w34;

state.w128 = state.w145 ^ state.w128;

state.w114 = state.w42 & state.w128;

state.w128 = state.w128 & ~state.w42;

state.w72 = state.w26 & ~state.w139;

state.w72 = state.w58 ^ state.w72;

state.w94 = state.w26 & state.w135;

state.w123 = state.w94 & ~state.w34;

state.w123 = state.w118 ^ state.w123;

state.w123 = state.w123 & ~state.w105;

state.w125 = state.w94 & ~state.w2;

state.w134 = state.w94 ^ state.w2;

state.w134 = state.w134 | state.w34;

state.w134 = state.w94 ^ state.w134;

state.w134 = state.w105 | state.w134;

state.w97 = state.w26 & ~state.w91;

// w91 ^ (w26 & ~w91) leaves w91 | w26.
state.w97 = state.w91 ^ state.w97;

state.w97 = state.w97 & ~state.w42;

state.w97 = state.w137 ^ state.w97;

state.w79 = state.w97 ^ state.w79;

state.w97 = state.w135 ^ state.w26;

state.w69 = state.w97 ^ state.w69;

state.w137 = state.w34 & state.w69;

state.w137 = state.w105 | state.w137;

state.w69 = state.w34 & ~state.w69;

state.w86 = state.w2 | state.w97;

state.w48 = state.w86 | state.w34;

state.w48 = state.w152 ^ state.w48;

state.w134 = state.w48 ^ state.w134;

state.w134 = state.w10 & state.w134;

state.w86 = state.w86 & ~state.w34;

state.w48 = state.w26 & ~state.w135;

state.w96 = state.w48 ^ state.w96;

state.w96 = state.w96 & ~state.w105;

state.w152 = state.w48 ^ state.w2;

state.w48 = state.w26 & ~state.w48;

state.w48 = state.w2 | state.w48;

state.w48 = state.w94 ^ state.w48;

state.w48 = state.w34 & ~state.w48;

state.w48 = state.w97 ^ state.w48;

state.w13 = state.w26 & state.w91;

// w91 ^ (w26 & w91) leaves w91 & ~w26.
state.w13 = state.w91 ^ state.w13;

state.w13 = state.w42 & ~state.w13;

state.w13 = state.w113 ^ state.w13;

state.w64 = state.w13 ^ state.w64;

state.w13 = state.w26 & ~state.w34;

state.w13 = state.w58 ^ state.w13;

state.w128 = state.w13 ^ state.w128;

state.w128 = state.w50 & ~state.w128;

state.w113 = state.w42 & ~state.w13;

state.w113 = state.w72 ^ state.w113;

state.w113 = state.w50 & state.w113;

state.w72 = state.w26 & ~state.w145;

// w145 ^ (w26 & ~w145) leaves w145 | w26.
state.w72 = state.w145 ^ state.w72;

state.w150 = state.w72 ^ state.w150;

state.w150 = state.w50 & ~state.w150;

state.w150 = state.w85 ^ state.w150;

state.w150 = state.w4 | state.w150;

state.w72 = state.w42 & ~state.w72;

state.w85 = state.w26 & ~state.w151;

state.w85 = state.w145 ^ state.w85;

state.w85 = state.w42 | state.w85;

state.w85 = state.w13 ^ state.w85;

state.w113 = state.w85 ^ state.w113;

state.w150 = state.w113 ^ state.w150;

// Second update of w7 in this call; the next line masks w136 with this new value, whereas the
// masks built near the start used the value from the first update.
state.w7 = state.w150 ^ state.w7;

state.w136 = state.w7 & state.w136;

state.w150 = state.w26 & ~state.w34;

state.w150 = state.w139 ^ state.w150;

state.w139 = state.w42 & ~state.w150;

state.w139 = state.w150 ^ state.w139;

state.w150 = state.w26 & state.w58;

state.w150 = state.w145 ^ state.w150;

state.w145 = state.w42 & state.w150;

state.w145 = state.w34 ^ state.w145;

state.w145 = state.w50 & state.w145;

state.w145 = state.w127 ^ state.w145;

state.w145 = state.w4 | state.w145;

state.w73 = state.w150 ^ state.w73;

state.w128 = state.w73 ^ state.w128;

state.w145 = state.w128 ^ state.w145;

state.w21 = state.w145 ^ state.w21;

state.w145 = state.w37 & ~state.w21;

// Because w145 is w37 & ~w21, w37 & ~w145 equals w37 & w21.
state.w128 = state.w37 & ~state.w145;

state.w107 = state.w145 ^ state.w107;

state.w107 = state.w107 & ~state.w84;

state.w107 = state.w21 ^ state.w107;

state.w73 = state.w5 | state.w145;

state.w73 = state.w37 ^ state.w73;

state.w73 = state.w84 | state.w73;

state.w150 = state.w5 | state.w145;

state.w127 = state.w145 & ~state.w5;

state.w113 = state.w21 & ~state.w37;

state.w85 = state.w5 | state.w113;

state.w13 = state.w5 | state.w113;

state.w13 = state.w128 ^ state.w13;

state.w128 = state.w37 | state.w113;

state.w85 = state.w128 ^ state.w85;

state.w85 = state.w84 | state.w85;

state.w128 = state.w128 & ~state.w5;

state.w128 = state.w21 ^ state.w128;

state.w85 = state.w128 ^ state.w85;

state.w113 = state.w113 & ~state.w5;

state.w113 = state.w145 ^ state.w113;

state.w110 = state.w113 ^ state.w110;

state.w113 = state.w37 | state.w21;

state.w95 = state.w113 ^ state.w95;

state.w113 = state.w84 & ~state.w95;

state.w113 = state.w21 ^ state.w113;

state.w73 = state.w95 ^ state.w73;

state.w95 = state.w21 ^ state.w5;

state.w145 = state.w95 | state.w84;

state.w145 = state.w127 ^ state.w145;

state.w95 = state.w95 | state.w84;

state.w95 = state.w13 ^ state.w95;

state.w13 = state.w21 ^ state.w37;

state.w150 = state.w13 ^ state.w150;

state.w120 = state.w150 ^ state.w120;

state.w150 = state.w26 & state.w164;

state.w72 = state.w150 ^ state.w72;

state.w72 = state.w50 & state.w72;

state.w72 = state.w131 ^ state.w72;

state.w72 = state.w72 & ~state.w4;

state.w72 = state.w79 ^ state.w72;

// w57 is updated a second time here; w72 and w79 both receive w57 & ~w41, while w131, w150 and
// w128 each receive w57 & w41.
state.w57 = state.w72 ^ state.w57;

state.w72 = state.w57 & ~state.w41;

state.w79 = state.w57 & ~state.w41;

state.w131 = state.w57 & state.w41;

state.w150 = state.w57 & state.w41;

state.w13 = state.w57 & state.w3;

state.w127 = state.w41 ^ state.w57;

state.w127 = state.w3 & state.w127;

state.w128 = state.w57 & state.w41;

state.w164 = state.w26 & state.w164;

state.w164 = state.w151 ^ state.w164;

state.w114 = state.w164 ^ state.w114;

state.w114 = state.w50 & ~state.w114;

state.w114 = state.w139 ^ state.w114;

state.w114 = state.w114 & ~state.w4;

state.w114 = state.w64 ^ state.w114;

state.w47 = state.w114 ^ state.w47;

state.w114 = state.w135 & ~state.w26;

state.w64 = state.w114 | state.w26;

state.w139 = state.w64 & ~state.w2;

state.w139 = state.w135 ^ state.w139;

state.w86 = state.w139 ^ state.w86;

state.w137 = state.w86 ^ state.w137;

state.w134 = state.w137 ^ state.w134;

// w134 ends with w25 XOR-ed in; w137 and w164 both become w115 | w134, and w86 and w151 both
// become w134 & ~w115.
state.w134 = state.w134 ^ state.w25;

state.w137 = state.w115 | state.w134;

state.w86 = state.w134 & ~state.w115;

state.w164 = state.w115 | state.w134;

state.w151 = state.w134 & ~state.w115;

state.w69 = state.w139 ^ state.w69;

state.w64 = state.w64 & ~state.w2;

state.w64 = state.w64 & ~state.w34;

state.w64 = state.w125 ^ state.w64;

state.w64 = state.w10 & ~state.w64;

state.w141 = state.w114 ^ state.w141;

state.w141 = state.w141 | state.w34;

state.w141 = state.w2 ^ state.w141;

state.w141 = state.w105 | state.w141;

state.w125 = state.w2 | state.w114;

state.w125 = state.w135 ^ state.w125;

state.w91 = state.w34 & state.w125;

state.w91 = state.w152 ^ state.w91;

state.w91 = state.w91 & ~state.w105;

state.w91 = state.w48 ^ state.w91;

state.w125 = state.w125 & ~state.w34;

state.w125 = state.w97 ^ state.w125;

state.w141 = state.w125 ^ state.w141;

state.w125 = state.w114 & ~state.w2;

// w114 ^ (w114 & ~w2) leaves w114 & w2, which is then masked by w34.
state.w125 = state.w114 ^ state.w125;

state.w125 = state.w34 & state.w125;

state.w125 = state.w118 ^ state.w125;

state.w123 = state.w125 ^ state.w123;

state.w123 = state.w10 & ~state.w123;

state.w123 = state.w91 ^ state.w123;

// w39 is updated last among the folded words; w123 and w125 both become w39 & ~w31, w118 and w48
// both become w39 & w31, and w91 becomes w31 ^ w39.
state.w39 = state.w123 ^ state.w39;

state.w123 = state.w39 & ~state.w31;

state.w91 = state.w31 ^ state.w39;

state.w125 = state.w39 & ~state.w31;

state.w118 = state.w39 & state.w31;

state.w48 = state.w39 & state.w31;

state.w67 = state.w2 | state.w114;

// Final step: no further assignments follow, so each word's value after this line, including
// scratch slots such as w67, is what other holders of the shared state see once processBlock
// returns.
state.w67 = state.w97 ^ state.w67;

    }

}
