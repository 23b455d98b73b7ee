/*
 * Supplies packed color ints for provider cards: one fixed color for the all-cards entry, and a
 * per-provider color looked up from a TopProvider constant with a generic fallback.
 */
package com.garvalor.ui;

import com.garvalor.logic.TopProvider;

import javax.inject.Inject;

public class ProviderCardColorPalette {

  /**
   * Fallback for any provider without its own case. Every color here has 0xFF in the top byte, the
   * alpha channel, so each is fully opaque.
   */
  public static final int GENERIC_COLOR = 0xFF2DC2BF;

  @Inject
  public ProviderCardColorPalette() {
  }

  public int getColorForAllCards() {
    return 0xFF6DB61E;
  }

  public int getColorForTopProvider(TopProvider provider) {
    int color = GENERIC_COLOR;
    // Switching on a null provider throws NullPointerException, so callers must pass a constant.
    switch (provider) {
      case BOFA:
        color = 0xFFD40800;
        break;
      case CAPITAL_ONE:
        color = 0xFF03467A;
        break;
      case WELLS_FARGO:
        color = 0xFFB51332;
        break;
      case DISCOVER:
        color = 0xFFF58139;
        break;
      case AMAZON:
        color = 0xFFEEAA48;
        break;
      case NAVY_FEDERAL:
        color = 0xFF003768;
        break;
      case TD_BANK:
        color = 0xFF2DAA55;
        break;
      case HSBC:
        color = 0xFFDB352A;
        break;
      case CAPITAL_ONE_360:
        color = 0xFF9F2432;
        break;
      case PNC:
        color = 0xFFE46C2A;
        break;
      case SUNTRUST:
        color = 0xFFE0743E;
        break;
      case AMEX:
        color = 0xFF41BEF0;
        break;
      case FIFTH_THIRD:
        color = 0xFF588D32;
        break;
      case CITI:
        color = 0xFF216A9F;
        break;
      case CHARLES_SCHWAB:
        color = 0xFF25A3E1;
        break;
      case BBT:
        color = 0xFF952738;
        break;
      case CREDIT_ONE:
        color = 0xFF006399;
        break;
      case USAA:
        color = 0xFF004262;
        break;
      case MACYS:
        color = 0xFFCE2331;
        break;
      case PAYPAL:
        color = 0xFF214169;
        break;
      // Two constants fall through to one case, so both get 0xFF0F5BA8.
      case AMAZON_VISA_CHASE:
      case CHASE:
        color = 0xFF0F5BA8;
        break;
      // Any constant not listed keeps GENERIC_COLOR, so an unlisted provider yields 0xFF2DC2BF.
      default:
        break;
    }
    return color;
  }
}
